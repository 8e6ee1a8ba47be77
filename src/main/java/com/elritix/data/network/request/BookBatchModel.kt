/*
 * A request body listing book ids under book_ids, an empty array by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class BookBatchModel(
    @Json(name = "book_ids")
    val bookIds: IntArray = IntArray(0)
)
