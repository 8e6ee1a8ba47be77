/*
 * Reads one message entry with its read flag, time, language, platform, title and the image and
 * URL strings it links to.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * includeImage is an Int flag read apart from image, and message_url and url are two distinct keys
 * held in two fields.
 */
data class NewMessageModel(
    @Json(name = "cms_id")
    val cmsId: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "is_read")
    val isRead: Int = 0,
    @Json(name = "time")
    val time: Long = 0L,
    @Json(name = "include_image")
    val includeImage: Int = 0,
    @Json(name = "lang")
    val lang: String = "",
    @Json(name = "message_url")
    val messageUrl: String = "",
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "url")
    val url: String = ""
)
