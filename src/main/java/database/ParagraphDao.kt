package database

import io.reactivex.Flowable
import entity.BookEntity

interface ParagraphDao {
    /**
     * Streams changes; getFavoriteBooks is a one-shot list for the same uid.
     */
    fun observeRecentBooks(uid: Int): Flowable<List<BookEntity>>

    fun getFavoriteBooks(uid: Int): ArrayList<BookEntity>

    fun observeBook(uid: Int, bookId: Int): Flowable<List<BookEntity>>
}
