/*
 * Reads one payment channel: the code sent back on order creation, a display name and icon, an
 * extra discount kept as text, and a platform string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentChannelModel(
    /**
     * Channel code, as sent back in order.create's channel_code.
     */
    @Json(name = "code")
    val code: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "extra_discount")
    val extraDiscount: String = "",
    @Json(name = "platform")
    val platform: String = ""
)
