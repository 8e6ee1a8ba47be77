package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One of today's books on the book detail page. */
data class BookDetailTodayBookItemModel(
    @Json(name = "cover")
    val cover: ImageModel = ImageModel(),
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "status")
    val status: Int = 0
)
