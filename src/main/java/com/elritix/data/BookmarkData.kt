package com.elritix.data

import com.elritix.data.database.BalanceDao

/** Deletes the user's bookmarks in the chapter of the book; answers how many went. */
fun BalanceDao.deleteBookmarks(userId: Int, bookId: Int, chapterId: Int): Int {
    val dao = holder.database.bookmarkDao()
    val bookmarks = dao.getBookmarks(chapterId, bookId, userId)
    bookmarks.forEach { dao.deleteBookmark(it.id) }
    return bookmarks.size
}
