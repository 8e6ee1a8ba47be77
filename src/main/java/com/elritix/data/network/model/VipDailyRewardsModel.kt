/*
 * A VIP's daily reward: what it hands out, whether it was received or can be, and an integer vip
 * value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VipDailyRewardsModel(
    @Json(name = "reward")
    val reward: VipRewardModel = VipRewardModel(),
    @Json(name = "is_get")
    val isGet: Boolean = false,
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "can_get_reward")
    val canGetReward: Boolean = false
)
