package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One section of the store page. Sections of type "tj" show their books in a random order.
 */
data class StoreRecommendModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "pos")
    val pos: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "next_page")
    val nextPage: Int = 0,
    @Json(name = "url")
    val url: String = ""
)
