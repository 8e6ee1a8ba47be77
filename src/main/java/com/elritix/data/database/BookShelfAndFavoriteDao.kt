package com.elritix.data.database

import androidx.room.RxRoom
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.BookShelf
import app.reader.model.ExtendBookShelf
import com.elritix.data.FavoriteBookShelf
import com.elritix.data.GetBookShelfAllMapper
import entity.BookInfo
import entity.ExtendBookListItem
import entity.VertInfo
import io.reactivex.Completable
import io.reactivex.Flowable

/** The user's shelf (book_shelf) as the shelf screens and the library buttons read and write it. */
class BookShelfAndFavoriteDao(private val database: AppDatabase) {

    fun insert(bookShelf: BookShelf): Completable = Completable.fromAction {
        database.bookDao().insertBook(bookShelf.toBookInfo())
    }

    /**
     * Writes the cloud shelf's rows (a pull's or a push's answer): a book that stands in another
     * collection on the device moves to the cloud's, and keeps its update mark.
     */
    fun insert(bookShelves: List<BookShelf>): Completable = Completable.fromAction {
        val dao = database.bookDao()
        database.runInTransaction {
            bookShelves.forEach {
                val old = dao.getBookByTid(it.userId, it.tId)
                if (old != null && old.folderName.orEmpty() != it.folderName) dao.deleteBook(it.userId, it.bookId)
                dao.insertBook(it.toBookInfo().copy(bookUpdateState = it.bookUpdateState || old?.bookUpdateState == true))
            }
        }
    }

    /**
     * The shelf row of the book for the user, or, when the book is not on the shelf (or [fromAll]
     * asks for a new row), a new row built from the stored book, first in order. A book that is
     * not stored fails with NullPointerException.
     */
    fun queryBookShelfByBookId(userId: Int, bookId: Int, fromAll: Boolean): BookShelf =
        findBookShelf(userId, bookId, fromAll) ?: throw NullPointerException("book $bookId is not stored")

    fun findBookShelf(userId: Int, bookId: Int, fromAll: Boolean): BookShelf? {
        val dao = database.bookDao()
        if (!fromAll) {
            dao.getBookByTid(userId, bookId.toString())?.let { return DataHelpers.toBookShelf(it) }
        }
        val order = dao.getMaxOrder(userId) + 1f
        database.openHelper.readableDatabase.query(
            "select sectionId, status, bookUpdateTime, chapterCount, lastChapterId, lastChapterTitle, name, " +
                "subcategory, vert, bookUpdateState from book where bookId=?",
            arrayOf<Any>(bookId)
        ).use {
            if (!it.moveToFirst()) return null
            return DataHelpers.toBookShelf(
                BookInfo(
                    userId = userId,
                    sectionId = it.getInt(0),
                    bookStatus = it.getInt(1),
                    bookUpdate = it.getLong(2),
                    bookChapters = it.getInt(3),
                    lastChapterId = it.getInt(4),
                    lastChapterTitle = it.getString(5),
                    bookId = bookId,
                    bookName = it.getString(6),
                    subClassName = it.getString(7),
                    vert = it.getString(8)?.let { vert -> VertInfo(vert) },
                    tId = bookId.toString(),
                    folderName = "",
                    orderFile = order,
                    order = order,
                    createTime = System.currentTimeMillis() / 1000,
                    bookUpdateState = it.getInt(9) != 0
                )
            )
        }
    }

    /** The user's shelf in its order, again on every change. */
    fun queryBookShelfList(userId: Int): Flowable<List<BookInfo>> =
        RxRoom.createFlowable(database, arrayOf("book_shelf")) { database.bookDao().getUserShelfOrdered(userId) }

    /** Every row of the user's shelf, folders included, again on every change. */
    fun queryBookShelfAll(userId: Int): Flowable<List<BookInfo>> =
        RxRoom.createFlowable(database, arrayOf("book_shelf")) { database.bookDao().getUserShelf(userId) }

    /**
     * Every row of the user's shelf with the user's reading state of its book, again on every
     * change; a folder's row (book id 0) lists the books in it, in their order.
     */
    fun queryExtendBookShelfAll(userId: Int): Flowable<List<ExtendBookShelf>> =
        RxRoom.createFlowable(database, arrayOf("book_shelf", "library")) {
            GetBookShelfAllMapper(database.bookDao().getUserShelf(userId).map { row ->
                ExtendBookListItem(row, database.chapterDao().getLibraryBook(userId, row.bookId))
            }).also { rows ->
                rows.filter { it.bookShelf.bookId == 0 }.forEach { folder ->
                    folder.list.addAll(rows.filter { it.bookShelf.bookId > 0 && it.bookShelf.folderName == folder.bookShelf.folderName })
                }
            }
        }

    /** The user's shelf rows of the book; empty while it is not on the shelf. */
    fun queryFavoriteBookShelf(userId: Int, bookId: Int): Flowable<List<FavoriteBookShelf>> =
        RxRoom.createFlowable(database, arrayOf("book_shelf")) {
            val rows = ArrayList<FavoriteBookShelf>()
            database.openHelper.readableDatabase.query(
                "select folderName from book_shelf where userId=? and bookId=?", arrayOf<Any>(userId, bookId)
            ).use { while (it.moveToNext()) rows.add(FavoriteBookShelf(bookId, userId, it.getString(0) ?: "")) }
            rows
        }
}

/** The row of book_shelf that holds [this]. */
fun BookShelf.toBookInfo(): BookInfo = BookInfo(
    userId = userId,
    sectionId = sectionId,
    bookStatus = bookStatus,
    bookUpdate = bookUpdate,
    bookChapters = bookChapters,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    isGive = isGive,
    bookId = bookId,
    bookName = bookName,
    subClassName = subClassName,
    vert = cover?.let { VertInfo(it.url) },
    badgeText = badgeText,
    badgeColor = badgeColor,
    tId = tId,
    folderName = folderName,
    orderFile = orderFile,
    order = order,
    top = top,
    createTime = createTime,
    bookUpdateState = bookUpdateState
)
