/*
 * Maps string keys to ActQuickItemModel entries, and is empty when "items" is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActQuickMapModel(
    @Json(name = "items")
    val items: Map<String, ActQuickItemModel> = emptyMap()
)
