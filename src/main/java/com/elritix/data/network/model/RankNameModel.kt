package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One kind of ranking, by its type and the name it shows. */
data class RankNameModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = ""
)
