package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.RoomDatabaseHolder
import entity.BookEntity

/** The database holder, under the name the library lambdas read. */
val BalanceDao.db: RoomDatabaseHolder get() = holder

/** The database, under the name the library lambdas read. */
val RoomDatabaseHolder.shelf: AppDatabase get() = database

/** Stores the book and puts it on the user's shelf in [folderName], first in order. */
fun BalanceDao.insertIntoFolder(book: BookEntity, userId: Int, folderName: String) {
    saveShelfBooks(listOf(book), false)
    addToShelf(book, userId, nextShelfOrder(userId), folderName)
}

/** The user's top folder (an empty name when there is none). */
fun BalanceDao.getFolderName(userId: Int): String = holder.database.bookDao().getTopFolderName(userId) ?: ""

/** Stores the book row and hands it back. */
fun BalanceDao.insertBook(book: BookEntity): BookEntity {
    saveShelfBooks(listOf(book), false)
    return book
}
