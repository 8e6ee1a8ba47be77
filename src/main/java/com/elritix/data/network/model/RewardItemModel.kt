package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One coin reward tier of a book's reward page (RewardListMapper): the prize, what it costs and
 * its picture.
 */
data class RewardItemModel(
    @Json(name = "prize_id")
    val prizeId: Int = 0,
    @Json(name = "value")
    val value: Int = 0,
    @Json(name = "img")
    val img: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "coin_name")
    val coinName: String = ""
)
