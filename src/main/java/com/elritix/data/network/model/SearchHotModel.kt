package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The hot keywords of the search page; a later list has a higher [id].
 */
data class SearchHotModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "keyword")
    val keyword: List<String> = emptyList()
)
