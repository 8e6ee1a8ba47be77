/*
 * A book the user spent on, with its details, its subscribe time and what the spending came to in
 * coins and vouchers.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Several properties differ from their keys: coin fills coins, premium fills vouchers and
 * section_type fills type. Only cover is nullable, and entireSubscribe is a Boolean.
 */
data class CostBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "author")
    val author: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "last_update_time")
    val lastUpdateTime: Long = 0L,
    @Json(name = "is_serial")
    val isSerial: Int = 0,
    @Json(name = "subscribe_time")
    val subscribeTime: Long = 0L,
    @Json(name = "entire_subscribe")
    val entireSubscribe: Boolean = false,
    @Json(name = "cost_num")
    val costNum: Int = 0,
    @Json(name = "coin")
    val coins: Int = 0,
    @Json(name = "premium")
    val vouchers: Int = 0,
    @Json(name = "section_type")
    val type: Int = 0
)
