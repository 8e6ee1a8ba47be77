/*
 * An ad reward with its id, name and integer reward amount.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdRewardModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "reward")
    val reward: Int = 0
)
