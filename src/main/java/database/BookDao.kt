package database

import entity.BookInfo
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface BookDao {
    /**
     * Lookup uses userId as well as bookId, and the result may be null, so callers must handle a
     * missing book.
     */
    fun findBook(bookId: Int, userId: String): BookInfo?

    fun getCountById(bookId: Int): Int?

    fun getAll(): ArrayList<BookInfo>

    fun updateFlag(bookId: Int, flag: Int)

    fun deleteById(bookId: Int)

    fun touch(bookId: Int)

    fun getBooksByCategory(category: Int): ArrayList<BookInfo>

    /**
     * Takes no bookId, so which rows change is decided by the query, not by this signature.
     */
    fun updateBookInfo(rating: Float, sort: Int, status: String, isFront: String)

    fun getTitle(bookId: Int): String

    fun getRecentByType(type: Int): ArrayList<BookInfo>

    fun getBooksByFlag(flag: Int): ArrayList<BookInfo>

    fun insert(e: BookInfo)

    fun clear()

    fun updateReadProgress(bookId: Int, progress: Float, offset: Float, chapterId: Int)

    /**
     * bookId comes last here and in updateRating, unlike most methods in this DAO.
     */
    fun updateStatus(score: Float, block: String, bookId: Int)

    fun updateScoreInfo(amount: Float, score: Int, num: String, tag: String)

    fun observeBook(bookId: Int): FlowableFlatMapMaybe<*, BookInfo>

    fun updateName(bookId: Int, newName: String)

    fun updateCover(bookId: Int, newName: String, coverUrl: String)

    fun getProgress(bookId: Int): Float

    fun updateRating(rating: Float, ratingCount: String, bookId: Int)

    fun updateSort(bookId: Int, hot: Int)

    fun getScore(item: Int): Float

    fun findByName(bookId: Int, name: String): BookInfo
}
