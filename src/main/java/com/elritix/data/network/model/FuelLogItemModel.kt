/*
 * Reads one fuel log entry; id and amount default to 0 and time to 0L when not given.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FuelLogItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "amount")
    val amount: Int = 0,
    /**
     * In seconds.
     */
    @Json(name = "time")
    val time: Long = 0L
)
