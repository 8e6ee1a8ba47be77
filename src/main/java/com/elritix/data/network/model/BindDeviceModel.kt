/*
 * A Boolean result under "code", plus a message string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BindDeviceModel(
    @Json(name = "code")
    val code: Boolean = false,
    @Json(name = "message")
    val message: String = ""
)
