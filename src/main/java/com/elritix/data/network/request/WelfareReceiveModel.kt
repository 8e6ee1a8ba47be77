package com.elritix.data.network.request

import com.squareup.moshi.Json

/**
 * The ids of the welfare tasks whose rewards are claimed.
 */
data class WelfareReceiveModel(
    @Json(name = "ids")
    val ids: List<Int> = emptyList()
)
