package com.elritix.data

import androidx.sqlite.db.framework.d_2
import app.reader.model.Bookmark

/**
 * Converts each entity with d_2.H, keeping the input order and size.
 */
private object BookmarkListMapper : (List<entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(it: List<entity.Bookmark>): List<Bookmark> = it.map { d_2.H(it) }
}
