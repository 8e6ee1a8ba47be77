package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A titled group of store sections. */
data class TopicRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "items")
    val items: List<StoreRecommendModel> = emptyList()
)
