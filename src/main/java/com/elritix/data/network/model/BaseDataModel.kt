package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A response whose payload sits under "data"; null when the key is missing.
 */
data class BaseDataModel<T>(
    @Json(name = "data")
    val data: T? = null
)
