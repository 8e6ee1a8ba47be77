package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A cover given by its image URL. */
data class CoverUrlModel(
    @Json(name = "url")
    val url: String = ""
)
