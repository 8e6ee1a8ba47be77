/*
 * One activity-center entry parsed by Moshi; each field has a default, so a missing key gives an
 * empty string or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActAllItemModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "link")
    val link: String = "",
    /**
     * 1 ongoing, 2 over.
     */
    @Json(name = "status")
    val status: Int = 0,
    /**
     * In seconds.
     */
    @Json(name = "time")
    val time: Long = 0L
)
