package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark

/**
 * Converts one stored bookmark entity to the model type with DataHelpers.toBookmark.
 */
private object BookmarkItemMapper : (entity.Bookmark) -> Bookmark {
    override fun invoke(it: entity.Bookmark): Bookmark {
        return DataHelpers.toBookmark(it)
    }
}
