/*
 * Reads one recent collection: a name, a title, an id and its books as BookItemModel entries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecentCollectModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "data")
    val data: List<BookItemModel> = emptyList(),
    @Json(name = "id")
    val id: Int = 0
)
