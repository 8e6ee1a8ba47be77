package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The badges of the user tab; a missing section reads as null.
 */
data class UserBadgeModel(
    @Json(name = "message")
    val message: UserBadgeItemModel? = null,
    @Json(name = "multiparty")
    val multiparty: UserBadgeItemModel? = null,
    @Json(name = "self_update")
    val selfUpdate: UserBadgeItemModel? = null
)
