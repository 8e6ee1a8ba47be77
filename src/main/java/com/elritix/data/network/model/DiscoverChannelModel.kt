/*
 * A channel's string id and title, both empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscoverChannelModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "title")
    val title: String = ""
)
