package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The retain ("stay") offer. The nullable fields read as null when the key is missing.
 */
data class RetainPaymentModel(
    @Json(name = "charge_info")
    val chargeInfo: RetainChargeInfoModel? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "discount")
    val discount: String? = null,
    @Json(name = "price")
    val price: String? = null,
    @Json(name = "product_id")
    val productId: String? = null,
    @Json(name = "channel_code")
    val channelCode: String? = null,
    @Json(name = "expire_time")
    val expireTime: Long? = null,
    @Json(name = "order_discount_id")
    val orderDiscountId: Int? = null
)
