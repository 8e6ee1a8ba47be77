package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The product that a retain offer proposes.
 */
data class RetainChargeInfoModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "price")
    val price: Float = 0f,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "sku_id")
    val skuId: String = "",
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "days")
    val days: Int = 0,
    @Json(name = "limit")
    val limit: Int = 0
)
