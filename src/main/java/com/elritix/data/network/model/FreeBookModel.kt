package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A book that is free to read for a while. */
data class FreeBookModel(
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "score")
    val score: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "limit_time")
    val limitTime: Long = 0L
)
