/*
 * Converts every stored bookmark entity with DataHelpers.toBookmark, keeping list order and size.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark

private object ChapterBookmarkListMapper : (List<entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(it: List<entity.Bookmark>): List<Bookmark> = it.map { DataHelpers.toBookmark(it) }
}
