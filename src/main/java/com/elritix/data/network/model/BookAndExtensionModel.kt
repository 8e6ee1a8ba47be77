package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A book with the reading record kept for it. */
data class BookAndExtensionModel(
    @Json(name = "book")
    val book: BookModel,
    @Json(name = "extension")
    val extension: BookExtensionModel
)
