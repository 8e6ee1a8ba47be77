package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One rank of a discount offer. */
data class DiscountRankModel(
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "description")
    val description: String = ""
)
