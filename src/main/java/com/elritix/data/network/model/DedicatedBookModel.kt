/*
 * The book of a dedicated coupon: its cover URL, id, name, subclass and score.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Here bookCover is a plain string, not an ImageModel.
 */
data class DedicatedBookModel(
    @Json(name = "book_cover")
    val bookCover: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_score")
    val bookScore: Float = 0f
)
