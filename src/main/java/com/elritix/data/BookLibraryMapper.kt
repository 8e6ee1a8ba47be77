/*
 * Converts library rows into book-and-extension pairs one to one, keeping order and size. The
 * extension's book id comes from the embedded book, and every other field is copied from the row.
 */
package com.elritix.data

import androidx.sqlite.db.framework.E
import entity.BookLibraryEntity
import app.reader.model.BookAndExtension
import app.reader.model.BookExtension

internal object BookLibraryMapper : (List<BookLibraryEntity>) -> List<BookAndExtension> {
    override fun invoke(entity: List<BookLibraryEntity>): List<BookAndExtension> {
        return entity.map {
            // pinned is held as an integer, and only exactly 1 maps to true, so a stored 2 reads
            // as unpinned.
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
        }
    }
}
