/*
 * Adds each given book to the user's shelf through the owner; a new order value is fetched for
 * every book.
 */
package com.elritix.data.database

import entity.BookEntity

class BookShelfAddTask(
    val owner: BalanceDao,
    val userId: Int,
    bookIds: ArrayList<BookEntity>
) : Runnable {
    val bookIds: List<BookEntity> = bookIds

    override fun run() {
        val bookIds = bookIds
        val owner = owner
        bookIds.forEach {
            val userId = userId
            // nextShelfOrder is called again after each addToShelf, so each book is given the
            // order read at its own turn.
            owner.addToShelf(it, userId, owner.nextShelfOrder(userId))
        }
    }
}
