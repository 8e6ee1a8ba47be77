/*
 * Holds one ActQuick entry as Moshi reads it from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A missing key leaves its field at 0, 0L or an empty string.
 */
data class ActQuickItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "type")
    val type: Int = 0,
    /**
     * startTime and endTime are in seconds.
     */
    @Json(name = "start_time")
    val startTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L
)
