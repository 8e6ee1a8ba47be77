package database

import entity.BookInfo
import io.reactivex.Flowable

interface BookDao {
    /**
     * Lookup uses userId as well as tId, and the result may be null, so callers must handle a
     * missing book.
     */
    fun getBookByTid(userId: Int, tId: String): BookInfo?

    fun countUserBooks(userId: Int): Int?

    fun getGuestBooks(): ArrayList<BookInfo>

    fun deleteBook(userId: Int, bookId: Int)

    fun resetUpdateState(userId: Int)

    fun reassignFolder(newUserId: Int)

    fun getUserShelf(userId: Int): ArrayList<BookInfo>

    /**
     * Takes no bookId, so which rows change is decided by the query, not by this signature.
     */
    fun updateFolderAndOrder(order: Float, userId: Int, folderName: String, tId: String)

    fun getTopFolderName(userId: Int): String?

    fun getUserShelfOrdered(userId: Int): ArrayList<BookInfo>

    fun getUserBooksByOrderFile(userId: Int): ArrayList<BookInfo>

    fun insertBook(book: BookInfo)

    fun deleteGuestBooks()

    fun updateBookPosition(userId: Int, order: Float, orderFile: Float, bookId: Int)

    /**
     * userId comes last here and in updateOrderFileByTid, unlike most methods in this DAO.
     */
    fun updateBookOrder(order: Float, tId: String, userId: Int)

    fun updateFolderOrder(order: Float, userId: Int, tId: String, folderName: String)

    fun observeUpdateCount(userId: Int): Flowable<Int>

    fun deleteFolder(userId: Int, folderName: String)

    fun renameFolder(userId: Int, newName: String, oldName: String)

    fun getMaxOrder(userId: Int): Float

    fun updateOrderFileByTid(orderFile: Float, tId: String, userId: Int)

    fun resetUpdateState(bookId: Int, userId: Int)

    fun getMaxOrderFile(userId: Int): Float

    fun getFolderBook(userId: Int, folderName: String): BookInfo?
}
