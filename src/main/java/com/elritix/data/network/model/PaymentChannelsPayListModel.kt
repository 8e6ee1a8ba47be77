/*
 * Pairs channels with purchasable products for one pay page; defaultChannel is a plain String not
 * checked against channels.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentChannelsPayListModel(
    @Json(name = "channels")
    val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "products")
    val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "default_channel")
    val defaultChannel: String = "",
    @Json(name = "notice")
    val notice: String = ""
)
