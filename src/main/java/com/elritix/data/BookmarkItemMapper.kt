package com.elritix.data

import androidx.sqlite.db.framework.d_2
import app.reader.model.Bookmark

/**
 * Converts one stored bookmark entity to the model type with d_2.H.
 */
private object BookmarkItemMapper : (entity.Bookmark) -> Bookmark {
    override fun invoke(it: entity.Bookmark): Bookmark {
        return d_2.H(it)
    }
}
