/*
 * Reads the details of one purchase: the fee as a Float, the coin, premium and modify amounts as
 * Ints, and the product, channel and currency code strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * orderFee is a Float amount, unlike PurchaseProductModel, whose price is an Int in hundredths.
 */
data class PurchaseDetailModel(
    @Json(name = "order_fee")
    val orderFee: Float = 0f,
    @Json(name = "order_coin")
    val orderCoin: Int = 0,
    @Json(name = "order_premium")
    val orderPremium: Int = 0,
    @Json(name = "order_modify")
    val orderModify: Int = 0,
    @Json(name = "product_name")
    val productName: String = "",
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "currency_code")
    val currencyCode: String = ""
)
