package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "is_paid")
    val isPaid: Int = 0,
    /** The coins a paid chapter costs, which its unlock panel shows. */
    @Json(name = "price")
    val price: Int = 0
)
