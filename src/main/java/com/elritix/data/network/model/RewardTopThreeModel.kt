/*
 * Holds the top rewarder list and the reward total, kept both as a number and as display text.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardTopThreeModel(
    @Json(name = "rewards")
    val rewards: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    /**
     * The total as display text.
     */
    @Json(name = "fuzzy_reward_num")
    val fuzzyRewardNum: String = ""
)
