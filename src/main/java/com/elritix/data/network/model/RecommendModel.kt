/*
 * Reads one recommendation block: id, name, type, a limitTime Long and its books, which default to
 * an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecommendModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0L,
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
