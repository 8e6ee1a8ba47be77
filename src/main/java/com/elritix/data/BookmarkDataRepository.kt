/*
 * Reads a book's bookmarks from bookmarkDao and converts each row with DataHelpers.toBookmark,
 * either once as a paged list or as a stream wrapped in ListResult.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark
import io.reactivex.Flowable

/**
 * Bookmark local data repository.
 */
class BookmarkDataRepository(val source: CoreStore) {

    /**
     * Runs synchronously on the caller's thread.
     */
    fun listBookmarks(bookId: Int, offset: Int, limit: Int): List<Bookmark> =
            source.database.holder.database.bookmarkDao().getBookmarks(bookId, offset, limit)
                    .map { DataHelpers.toBookmark(it) }

    fun rxBookmarks(bookId: Int, offset: Int): Flowable<ListResult<Bookmark>> =
            source.database.holder.database.bookmarkDao().observeBookmarks(bookId, offset)
                    .map { ListResult(it.map { bookmark -> DataHelpers.toBookmark(bookmark) }) }
}
