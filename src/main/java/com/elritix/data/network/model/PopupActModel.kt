/*
 * Reads one popup act: its position, title, content, image, link and tag, a start and end time,
 * the widths and heights lists and a duration.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Widths and heights are separate Float lists; nothing here requires equal lengths, so code
 * pairing them by index must check both sizes.
 */
data class PopupActModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "widths")
    val widths: List<Float> = emptyList(),
    @Json(name = "heights")
    val heights: List<Float> = emptyList(),
    @Json(name = "duration")
    val duration: Long = 0L
)
