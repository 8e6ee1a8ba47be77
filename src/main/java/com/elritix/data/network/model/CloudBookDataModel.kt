package com.elritix.data.network.model

import cloud.CloudBookShelfItem
import com.squareup.moshi.Json

/**
 * The bookshelf.pull reply: whether the user's shelf was migrated, and the books of the stored
 * shelf.
 */
data class CloudBookDataModel(
    @Json(name = "migrated")
    val migrated: Boolean = false,
    @Json(name = "items")
    val items: List<CloudBookShelfItem> = emptyList()
)
