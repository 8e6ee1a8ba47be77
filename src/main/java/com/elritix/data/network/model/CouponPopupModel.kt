package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The popup shown after a coupon is used, with the coupon it names. */
data class CouponPopupModel(
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "info")
    val info: CouponPopupInfoModel = CouponPopupInfoModel()
)
