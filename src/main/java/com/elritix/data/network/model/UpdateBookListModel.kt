package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UpdateBookListModel(
    /**
     * The server's count of all books, so callers can tell when paging is finished.
     */
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
