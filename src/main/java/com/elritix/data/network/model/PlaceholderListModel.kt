package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The words the search box shows as its hint, a section's list.
 */
data class PlaceholderListModel(
    @Json(name = "placeholders")
    val placeholders: List<String> = emptyList(),
    @Json(name = "end")
    val end: Boolean = false
)
