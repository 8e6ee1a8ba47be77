/*
 * A type, a Long time and a prompt, which are zero or empty when their keys are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookFreeInfoModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "time")
    val time: Long = 0L,
    @Json(name = "prompt")
    val prompt: String = ""
)
