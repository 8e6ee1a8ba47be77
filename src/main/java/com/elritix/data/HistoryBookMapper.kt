/*
 * Splits a BookLibraryEntity into a BookAndExtension. The nested book goes through E(), and the
 * entity's chapter, time and favourite fields are copied into a BookExtension keyed by that book's
 * id.
 */
package com.elritix.data

import androidx.sqlite.db.framework.E
import app.reader.model.BookAndExtension
import app.reader.model.BookExtension
import entity.BookLibraryEntity

internal object HistoryBookMapper :
    (BookLibraryEntity) -> BookAndExtension {
    override fun invoke(it: BookLibraryEntity): BookAndExtension {
        val book = it.book
        // autoSubscribe becomes a Boolean by comparing it with 1, so 0, 2 or any other value gives
        // false.
        return BookAndExtension(
            book.E(),
            // The last constructor parameter keeps its default value.
            BookExtension(
                book.id,
                it.chapterId,
                it.chapterIndex,
                it.chapterPosition,
                it.chapterTitle,
                it.readTime,
                it.favorite,
                it.favoriteTime,
                it.lastChapterId,
                it.autoSubscribe == 1,
                it.createTime,
                it.updateTime
            )
        )
    }
}
