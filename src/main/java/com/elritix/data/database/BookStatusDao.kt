package com.elritix.data.database

import entity.BookExtensionEntity
import entity.BookStatusEntity

/** A user's status of a book (auto-buy and last touch), kept in the library row of the book. */
class BookStatusDao(private val database: AppDatabase) {

    fun find(userId: Int, bookId: Int): BookStatusEntity? =
        database.chapterDao().getLibraryBook(userId, bookId)?.let { BookStatusEntity(it.bookId, it.uid, it.autoSubscribe) }

    fun updateAutoBuy(userId: Int, bookId: Int, autoBuy: Boolean) {
        database.chapterDao().setAutoSubscribe(userId, bookId, autoBuy)
    }

    fun insert(status: BookStatusEntity) {
        database.chapterDao().insert(BookExtensionEntity(bookId = status.bookId, uid = status.userId, autoSubscribe = status.autoBuy))
    }

    /** Stamps the book's library row with the current time; a book with no row gets one. */
    fun touch(userId: Int, bookId: Int) {
        val dao = database.chapterDao()
        val row = dao.getLibraryBook(userId, bookId) ?: BookExtensionEntity(bookId = bookId, uid = userId)
        dao.insert(row.copy(readTime = System.currentTimeMillis()))
    }
}
