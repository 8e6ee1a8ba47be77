/*
 * For each book id, sets the user's favorite flag to 1 through the owner, then updates that book's
 * shelf row.
 */
package com.elritix.data.database

class BookFavoriteTask(
    val bookIds: Set<Int>,
    val owner: BalanceDao,
    val userId: Int
) : Runnable {
    override fun run() {
        bookIds.forEach {
            owner.updateFavorite(userId, it, 1)
            owner.dataSource.database.bookShelfDao().updateBook(userId, it)
        }
    }
}
