package com.elritix.data.database

import com.elritix.data.saveShelfBooks
import database.ChapterDao
import entity.BookEntity
import entity.BookExtensionEntity
import entity.ShelfOp

/** The user's library row of the book, or null. */
fun ChapterDao.getExtension(userId: Int, bookId: Int): BookExtensionEntity? = getLibraryBook(userId, bookId)

fun ChapterDao.insertExtension(extension: BookExtensionEntity) {
    insert(extension)
}

/** Marks the book as in the user's library again, at [time] (seconds). */
fun ChapterDao.updateExtensionTime(userId: Int, time: Long, bookId: Int) {
    setFavorite(userId, time, bookId)
}

/** Queues a shelf operation ([op] 0 adds, 1 removes) for the cloud shelf sync. */
fun BalanceDao.syncBookShelf(userId: Int, bookId: Int, op: Int) {
    holder.database.shelfOpDao().insert(ShelfOp(null, bookId, userId, op))
}

fun BalanceDao.insertBooks(books: List<BookEntity>, updateCheck: Boolean) {
    saveShelfBooks(books, updateCheck)
}

val BalanceDao.store: RoomDatabaseHolder get() = holder

val RoomDatabaseHolder.db: AppDatabase get() = database
