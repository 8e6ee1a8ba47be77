/*
 * Maps a list of book ids to their BookEntity rows with one getByIds call.
 */
package com.elritix.data.database

import database.AbstractSyncDao
import entity.BookEntity

class AutoSubscribeBooksAction(
    private val bookDao: AbstractSyncDao
) : (List<Int>) -> List<BookEntity> {
    override fun invoke(it: List<Int>): List<BookEntity> {
        return bookDao.getByIds(it.toIntArray())
    }
}
