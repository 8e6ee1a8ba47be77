package com.elritix.data

import androidx.sqlite.db.framework.d_2
import app.reader.model.Bookmark

/**
 * Per-item d_2.H conversion. The output keeps the input order and length.
 */
private object UserBookmarkListMapper : (List<entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(it: List<entity.Bookmark>): List<Bookmark> = it.map { d_2.H(it) }
}
