/*
 * Converts library rows into book-and-extension pairs one to one, keeping order and size. The
 * extension takes its book id from the embedded book and its remaining fields from the row.
 */
package com.elritix.data

import androidx.sqlite.db.framework.E
import entity.BookLibraryEntity
import app.reader.model.BookAndExtension
import app.reader.model.BookExtension

internal object BookLibraryWithUpdateTimeMapper : (List<BookLibraryEntity>) -> List<BookAndExtension> {
    override fun invoke(entity: List<BookLibraryEntity>): List<BookAndExtension> {
        return entity.map {
            // The integer pinned column becomes true only when it equals 1, and any other value
            // gives false.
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
