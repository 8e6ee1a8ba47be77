/*
 * Reads one titled group of genre items; NewGenreListModel holds these groups in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreGroupModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "items")
    val items: List<NewGenreItemModel> = emptyList()
)
