package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark

/**
 * Converts each entity with DataHelpers.toBookmark, keeping the input order and size.
 */
private object BookmarkListMapper : (List<entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(it: List<entity.Bookmark>): List<Bookmark> = it.map { DataHelpers.toBookmark(it) }
}
