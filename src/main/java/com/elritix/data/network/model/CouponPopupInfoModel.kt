package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The coupon a coupon popup names. */
data class CouponPopupInfoModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "expire_time")
    val expireTime: Long = 0L,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "icon")
    val icon: String = ""
)
