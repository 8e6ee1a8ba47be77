package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of the other books of a book's author (book.same_author); pages count from 1.
 */
data class SameAuthorBooksModel(
    @Json(name = "author")
    val author: AuthorInfoModel = AuthorInfoModel(),
    @Json(name = "list")
    val list: List<BookModel> = emptyList(),
    @Json(name = "page_number")
    val pageNumber: Int = 0,
    @Json(name = "total_page")
    val totalPage: Int = 0
)

/**
 * The author of a same-author page.
 */
data class AuthorInfoModel(
    @Json(name = "author_name")
    val name: String = ""
)
