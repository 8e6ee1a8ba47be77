package com.elritix.common.network.model

import com.squareup.moshi.Json

/**
 * The backend's answer to a request that returns no data: a code and a message to show.
 */
data class MessageModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = ""
)
