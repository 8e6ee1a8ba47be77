package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One of a book's top three rewarders; head is the avatar URL.
 */
data class RewardTopThreeItemModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "head")
    val head: String = ""
)
