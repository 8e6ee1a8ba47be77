package com.elritix.data.network.model

import com.squareup.moshi.Json

/** Whether the user holds an early-access place for a book, its rank and for how many days. */
data class VipPreemptInfoModel(
    @Json(name = "is_preempted")
    val isPreempted: Boolean = false,
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "day")
    val day: Int = 0
)
