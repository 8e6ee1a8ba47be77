/*
 * A banner with its cover, link and text; bannerId and type are strings, and bookId is an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * DialogRecommendModel carries one as its optional banner.
 */
data class BannerModel(
    @Json(name = "banner_id")
    val bannerId: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "pop_position")
    val popPosition: String = ""
)
