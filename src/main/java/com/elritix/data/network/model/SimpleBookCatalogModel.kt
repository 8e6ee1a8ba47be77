package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book's chapter list without chapter content.
 */
data class SimpleBookCatalogModel(
    @Json(name = "chapters")
    val chapters: List<SimpleChapterModel> = emptyList()
)
