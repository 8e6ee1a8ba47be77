package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The books picked by the user's reading preferences, with free books and events beside them. */
data class PreferenceBookListModel(
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "free_books")
    val freeBooks: List<FreeBookModel> = emptyList(),
    @Json(name = "acts")
    val acts: List<ActModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "preference_ids")
    val preferenceIds: List<Int> = emptyList()
)
