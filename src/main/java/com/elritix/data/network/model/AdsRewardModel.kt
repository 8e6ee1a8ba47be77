package com.elritix.data.network.model

import com.squareup.moshi.Json

/** What watching an ad earned. */
data class AdsRewardModel(
    @Json(name = "reward")
    val reward: Int = 0
)
