package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The books the book detail page offers for today, with their total. */
data class BookDetailTodayBookModel(
    @Json(name = "books")
    val books: List<BookDetailTodayBookItemModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0
)
