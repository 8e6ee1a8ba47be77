/*
 * A single Boolean result of an email check, which is false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class EmailCheckModel(
    @Json(name = "result")
    val result: Boolean = false
)
