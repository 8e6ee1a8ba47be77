package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One entry of the store's navigation row. */
data class StoreNavigationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "type")
    val type: Int = 0
)
