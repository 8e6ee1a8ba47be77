package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The VIP page's detail: the recharges on offer. */
data class UserVIPInfoDetailModel(
    @Json(name = "recharges")
    val recharges: List<UserVIPRechargeModel> = emptyList()
)
