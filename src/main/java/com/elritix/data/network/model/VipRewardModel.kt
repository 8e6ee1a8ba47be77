package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * What a VIP's daily pick hands out.
 */
data class VipRewardModel(
    @Json(name = "bound_coins")
    val boundCoins: Int = 0,
    @Json(name = "coupon")
    val coupon: Int = 0,
    @Json(name = "coins")
    val coins: Int = 0
)
