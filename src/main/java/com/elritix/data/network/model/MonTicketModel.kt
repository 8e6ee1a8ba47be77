/*
 * Reads a single ticket count, which defaults to 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MonTicketModel(
    @Json(name = "count")
    val count: Int = 0
)
