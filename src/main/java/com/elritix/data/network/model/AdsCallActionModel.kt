/*
 * One ad call action read from JSON; its integer values default to 0 and joinKey to an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AdsCallActionModel(
    @Json(name = "type")
    val type: Int = 0,
    /**
     * 1 when the ad may be loaded ahead.
     */
    @Json(name = "support_pre_load")
    val supportPreLoad: Int = 0,
    @Json(name = "r_delay")
    val rDelay: Int = 0,
    @Json(name = "join_key")
    val joinKey: String = "",
    @Json(name = "wait_time_fill_ad")
    val waitTimeFillAd: Int = 0
)
