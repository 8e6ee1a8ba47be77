package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One feedback entry of the user. time is in seconds and feedType counts from 1.
 */
data class UserFeedModel(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "nick")
    val nick: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "images")
    val images: List<String> = emptyList(),
    @Json(name = "feed_type")
    val feedType: Int = 0,
    @Json(name = "time")
    val time: Int = 0,
    @Json(name = "reply_count")
    val replyCount: Int = 0,
    @Json(name = "show_tips")
    val showTips: Boolean = false
)
