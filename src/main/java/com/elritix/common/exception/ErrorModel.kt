package com.elritix.common.exception

import com.squareup.moshi.Json

/**
 * The body of an error response.
 */
data class ErrorModel(
    @Json(name = "errno")
    val errno: Int = 0,
    @Json(name = "errmsg")
    val errmsg: String = ""
)
