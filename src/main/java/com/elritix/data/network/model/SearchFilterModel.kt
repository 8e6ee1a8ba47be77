package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The options of the search filter panel: tags, book status and sort orders.
 */
data class SearchFilterModel(
    @Json(name = "tags")
    val tags: List<SearchFilterItemModel> = emptyList(),
    @Json(name = "status")
    val status: List<SearchFilterItemModel> = emptyList(),
    @Json(name = "sort")
    val sort: List<SearchFilterItemModel> = emptyList()
)

/**
 * One option of the filter panel; [selected] marks the sort order in use.
 */
data class SearchFilterItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "selected")
    val selected: Boolean = false
)
