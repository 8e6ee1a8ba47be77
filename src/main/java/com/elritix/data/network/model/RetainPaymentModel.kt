package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The retain ("stay") offer. The nullable fields read as null when the key is missing.
 */
data class RetainPaymentModel(
    @Json(name = "charge_info")
    val chargeInfo: RetainChargeInfoModel? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "content")
    val content: String = ""
)
