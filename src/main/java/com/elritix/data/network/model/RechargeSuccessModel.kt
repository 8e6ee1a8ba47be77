package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Reply to a completed Google Play or Huawei purchase: the result code (200 is success) and its
 * message, the product and token it was for, and what the success dialog may show.
 */
data class RechargeSuccessModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "product_id")
    val sku: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "recommend")
    val recommend: DialogRecommendModel? = null
)
