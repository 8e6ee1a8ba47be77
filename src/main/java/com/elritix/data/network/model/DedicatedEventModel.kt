/*
 * An event id, a prize id and a prize value, each 0 when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DedicatedEventModel(
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "prize_id")
    val prizeId: Int = 0,
    @Json(name = "prize_value")
    val prizeValue: Int = 0
)
