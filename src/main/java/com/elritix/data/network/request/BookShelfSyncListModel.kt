package com.elritix.data.network.request

import com.squareup.moshi.Json
import sync.BookShelfSyncItem

/**
 * The bookshelf.sync body: a first or migration push (isMigration 1) is merged into the stored
 * shelf, a later one is the device's whole shelf.
 */
data class BookShelfSyncListModel(
    @Json(name = "is_first")
    val isFirst: Boolean = false,
    @Json(name = "is_migration")
    val isMigration: Int = 0,
    @Json(name = "platform")
    val platform: Int = 0,
    @Json(name = "items")
    val items: List<BookShelfSyncItem> = emptyList(),
    @Json(name = "section")
    val section: String = ""
)
