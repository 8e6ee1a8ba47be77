package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The books the search page recommends, under the title [keyword].
 */
data class SearchHotBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "keyword")
    val keyword: String = "",
    @Json(name = "list")
    val list: List<SearchBookModel> = emptyList()
)
