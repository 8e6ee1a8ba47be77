package com.elritix.data.database

import database.BookDao
import database.BookShelfDaoImpl

/** The database holder, under the name the shelf tasks read. */
val BalanceDao.dataSource: RoomDatabaseHolder get() = holder

/** The DAO of the shelf rows (book_shelf), under the name the shelf tasks read. */
fun AppDatabase.bookShelfDao(): BookDao = bookDao()

/** Moves the book into [folderName] on each shelf that holds it. */
fun BookDao.addFolder(bookId: Int, folderName: String) {
    (this as BookShelfDaoImpl).__db.openHelper.writableDatabase.execSQL(
        "update book_shelf set folderName=? where bookId=?", arrayOf<Any>(folderName, bookId)
    )
}

/** Shows the book as updated on the user's shelf until it is opened. */
fun BookDao.updateBook(userId: Int, bookId: Int) {
    (this as BookShelfDaoImpl).__db.openHelper.writableDatabase.execSQL(
        "update book_shelf set bookUpdateState=1 where userId=? and bookId=?", arrayOf<Any>(userId, bookId)
    )
}

/** Marks the book as in the user's library ([favorite] 1) or out of it (0), stamped now (seconds). */
fun BalanceDao.updateFavorite(userId: Int, bookId: Int, favorite: Int) {
    holder.database.openHelper.writableDatabase.execSQL(
        "update library set favorite=?, favTime=? where bookId=? and uid=?",
        arrayOf<Any>(favorite, if (favorite == 1) System.currentTimeMillis() / 1000 else 0L, bookId, userId)
    )
}

/**
 * Sets the state, the chapters still downloading and the time of the user's download of the book;
 * the chapters already downloaded stay.
 */
fun BalanceDao.updateDownload(bookId: Int, userId: Int, downloadState: Int, downloadingChapterNum: Int, updateTime: Long) {
    val dao = holder.database.downloadDao()
    val download = dao.getDownload(bookId, userId) ?: return
    dao.updateDownload(bookId, userId, downloadState, download.downloadedChapterNum, updateTime, downloadingChapterNum)
}
