package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark

/**
 * Per-item DataHelpers.toBookmark conversion. The output keeps the input order and length.
 */
private object UserBookmarkListMapper : (List<entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(it: List<entity.Bookmark>): List<Bookmark> = it.map { DataHelpers.toBookmark(it) }
}
