package com.elritix.data

import androidx.room.RxRoom
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Book
import app.reader.model.BookShelf
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.BookShelfAndFavoriteDao
import com.elritix.data.database.toBookInfo
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ShelfGradeBookModel
import database.BookDao
import database.BookShelfDaoImpl
import entity.BookInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import mapper.toBook

fun AppDatabase.bookShelfAndFavoriteDao(): BookShelfAndFavoriteDao = BookShelfAndFavoriteDao(this)

fun BookInfo.toBookShelf(): BookShelf = DataHelpers.toBookShelf(this)

/** How many shelf rows hold the book, again on every change of the shelf. */
fun BookDao.queryBookExistCount(bookId: Int): Flowable<Int> {
    val database = (this as BookShelfDaoImpl).__db
    return RxRoom.createFlowable(database, arrayOf("book_shelf")) {
        database.openHelper.readableDatabase.query("select count(*) from book_shelf where bookId=?", arrayOf<Any>(bookId))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }
}

/** Shows the book as updated on the user's shelf until it is opened. */
fun BalanceDao.markShelfUpdated(bookShelf: BookShelf) {
    holder.database.openHelper.writableDatabase.execSQL(
        "update book_shelf set bookUpdateState=1 where userId=? and bookId=?", arrayOf<Any>(bookShelf.userId, bookShelf.bookId)
    )
}

/**
 * Moves the books [bookIds] of the user's shelf into [folderName] (out of any folder when null or
 * empty); with [addNew] a book not on the shelf yet is put there, first in order. A folder that the
 * shelf does not hold yet gets its row (book id 0, first in order), even with no books.
 */
fun BalanceDao.updateBooksInShelf(userId: Int, addNew: Boolean, folderName: String?, bookIds: Set<Int>) {
    val database = holder.database
    val dao = database.bookDao()
    database.runInTransaction {
        if (!folderName.isNullOrEmpty() && dao.getFolderBook(userId, folderName) == null) {
            dao.insertBook(
                BookInfo(
                    userId = userId, lastChapterTitle = "", bookName = "", subClassName = "", badgeText = "",
                    badgeColor = "", tId = folderName, folderName = folderName, order = dao.getMaxOrder(userId) + 1f,
                    createTime = System.currentTimeMillis() / 1000
                )
            )
        }
        bookIds.forEach { bookId ->
            val row = dao.getBookByTid(userId, bookId.toString())
                ?: if (addNew) database.bookShelfAndFavoriteDao().findBookShelf(userId, bookId, true)
                    ?.toBookInfo() else null
            if (row != null) {
                dao.deleteBook(userId, bookId)
                dao.insertBook(row.copy(folderName = folderName ?: "", order = dao.getMaxOrder(userId) + 1f))
            }
        }
    }
}

/** Puts the book on the user's shelf at the backend ([status] 1 on the shelf). */
fun ApiService.addToFavorite(bookId: Int, status: Int, userId: Int): Completable =
    fetchBookShelfSave(bookId, status, 0, 0f, 0f, null).ignoreElement()

fun ShelfGradeBookModel.toBook(): Book =
    BookModel(id = id, name = title, authorName = author, cover = cover, score = score).toBook()

