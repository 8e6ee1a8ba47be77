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
    val isPaid: Int = 0
)
