/*
 * Reads one welfare entry's title and whether it is enabled.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReaderWelfareModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "enabled")
    val enabled: Boolean = false
)
