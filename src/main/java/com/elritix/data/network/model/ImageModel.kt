package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book cover; vert is the URL of the upright cover image.
 */
data class ImageModel(
    @Json(name = "vert")
    val vert: String = ""
)
