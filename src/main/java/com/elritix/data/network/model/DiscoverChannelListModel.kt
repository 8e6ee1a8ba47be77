/*
 * The list of DiscoverChannelModel channels, which is empty when "channels" is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscoverChannelListModel(
    @Json(name = "channels")
    val channels: List<DiscoverChannelModel> = emptyList()
)
