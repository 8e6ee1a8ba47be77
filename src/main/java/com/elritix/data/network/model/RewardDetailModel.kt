package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One entry of the user's reward log. */
data class RewardDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0L,
    @Json(name = "desc")
    val desc: String = ""
)
