package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The second form of a recommendation page; its books decide whether a failed refresh is
 * reported.
 */
data class Recommend2Model(
    @Json(name = "books")
    val books: List<BookModel>? = null
)
