package com.elritix.common.network.model

import com.squareup.moshi.Json

/**
 * One page of a list: its items, the total count and the cursor of the next page.
 */
data class PaginationModel<T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "last_id")
    val lastId: Int = 0,
    @Json(name = "next_token")
    val nextToken: String = ""
) {
    /** The page's items, under the name the list mappers read. */
    val items: List<T> get() = data

    /** The id to pass back for the following page. */
    val nextId: Int get() = lastId
}
