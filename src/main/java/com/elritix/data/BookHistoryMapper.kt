/*
 * Builds reading-history entries from library rows. Each row becomes a pair of its converted book
 * and an extension copied field by field. Entries with no last-read chapter are then dropped.
 */
package com.elritix.data

import androidx.sqlite.db.framework.E
import entity.BookLibraryEntity
import app.reader.model.BookAndExtension
import app.reader.model.BookExtension

internal object BookHistoryMapper : (List<BookLibraryEntity>) -> List<BookAndExtension> {
    override fun invoke(entity: List<BookLibraryEntity>): List<BookAndExtension> {
        // Every row is mapped before filtering. Any entry whose lastReadChapterId is 0 is built
        // and then discarded, and the surviving entries keep their input order.
        return entity.map {
            // pinned is stored as an integer, and only exactly 1 becomes true, so 0, 2 or -1 all
            // read as unpinned.
            BookAndExtension(
                it.book.E(),
                BookExtension(
                    it.book.id,
                    it.lastReadChapterId,
                    it.chapterPosition,
                    it.chapterIndex,
                    it.chapterTitle,
                    it.readTime,
                    it.autoSubscribe,
                    it.inLibrary,
                    it.userId,
                    it.pinned == 1,
                    it.tag,
                    it.remark
                )
            )
        }.filter { it.extension.lastReadChapterId != 0 }
    }
}
