package com.elritix.data.network.request

import com.squareup.moshi.Json

/**
 * The sign-in platform to unbind, under the name that user.bindsns uses for it.
 */
data class SnsModel(
    @Json(name = "sns_platform")
    val snsPlatform: String = ""
)
