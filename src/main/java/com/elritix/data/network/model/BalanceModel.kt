/*
 * A user's balance, points and gift balance as integers, each 0 when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BalanceModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "balance")
    val balance: Int = 0,
    @Json(name = "points")
    val points: Int = 0,
    @Json(name = "gift_balance")
    val giftBalance: Int = 0
)
