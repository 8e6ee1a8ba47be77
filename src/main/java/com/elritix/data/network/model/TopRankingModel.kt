package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A ranking with its first books. */
data class TopRankingModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "data")
    val data: List<RankBookModel> = emptyList()
)
