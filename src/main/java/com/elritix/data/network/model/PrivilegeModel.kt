package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One privilege a discount offer lists. */
data class PrivilegeModel(
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = ""
)
