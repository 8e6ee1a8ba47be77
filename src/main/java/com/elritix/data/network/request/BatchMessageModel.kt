package com.elritix.data.network.request

import com.squareup.moshi.Json

/**
 * The ids of the messages to delete.
 */
data class BatchMessageModel(
    @Json(name = "ids")
    val ids: IntArray = IntArray(0)
)
