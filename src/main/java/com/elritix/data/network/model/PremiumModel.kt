/*
 * Reads one premium entry: coin and remaining amounts, create and end times, type and status, and
 * the description, button text, action and book name shown with it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Remain is read independently of coin, so nothing here keeps it at or below coin.
 */
data class PremiumModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "remain")
    val remain: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "book_name")
    val bookName: String = ""
)
