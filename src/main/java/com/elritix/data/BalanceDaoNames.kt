package com.elritix.data

import com.elritix.data.database.BalanceDao
import com.elritix.data.database.getExtension
import com.elritix.data.database.insertExtension
import entity.BookExtensionEntity

/**
 * Keeps a library row for the book under [userId], so a listed book has a reading record; a row
 * already there stays as it is.
 */
fun BalanceDao.insertBookInfo(userId: Int, bookId: Int) {
    val dao = holder.database.chapterDao()
    if (dao.getExtension(userId, bookId) == null) {
        dao.insertExtension(BookExtensionEntity(bookId = bookId, uid = userId))
    }
}
