package database

import io.reactivex.Flowable
import entity.BookLibraryEntity

interface ParagraphDao {
    /**
     * Streams changes; getFavoriteBooks is a one-shot list for the same uid.
     */
    fun observeRecentBooks(uid: Int): Flowable<List<BookLibraryEntity>>

    fun getFavoriteBooks(uid: Int): ArrayList<BookLibraryEntity>

    fun observeBook(uid: Int, bookId: Int): Flowable<BookLibraryEntity>
}
