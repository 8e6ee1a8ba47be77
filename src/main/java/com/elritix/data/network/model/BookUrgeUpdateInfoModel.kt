/*
 * An urge count and an urge time in seconds, both zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookUrgeUpdateInfoModel(
    @Json(name = "urge_count")
    val urgeCount: Int = 0,
    /**
     * In seconds.
     */
    @Json(name = "urge_time")
    val urgeTime: Long = 0L
)
