/*
 * Holds the channel list and a showMore flag that defaults to false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentChannelsModel(
    @Json(name = "channels")
    val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "show_more")
    val showMore: Boolean = false
)
