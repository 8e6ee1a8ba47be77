/*
 * Whether the user is a VIP, with a label text beside it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserVipOwnerModel(
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "label")
    val label: String = ""
)
