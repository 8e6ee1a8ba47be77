/*
 * Moves a set of books into a named shelf folder for a user, giving them order values above the
 * user's current maximum. If addNew is set, the folder row itself is inserted first.
 */
package com.elritix.data.database

import entity.BookInfo

class BookShelfFolderInsertTask(
    val owner: BalanceDao,
    val userId: Int,
    val addNew: Boolean,
    val folderName: String,
    val bookIds: Set<Int>
) : Runnable {
    override fun run() {
        val userId = userId
        val owner = owner
        val folderName = folderName
        val bookIds = bookIds
        // The name sectionId holds an order value here; it starts at the user's current maximum
        // order.
        var sectionId = owner.holder.database.bookDao().getMaxOrder(userId)
        // A new folder is stored as a shelf row whose tId and folderName are both the folder name;
        // it takes the next order.
        if (addNew) {
            sectionId += 1.0F
            owner.holder.database.bookDao().insertBook(
                BookInfo(
                    userId = userId,
                    tId = folderName,
                    folderName = folderName,
                    orderFile = 0.0F,
                    order = sectionId,
                    createTime = System.currentTimeMillis() / 1000
                )
            )
        }
        // Each book takes the next value in turn; with a maximum of 5.0 and addNew set, the folder
        // gets 6.0 and two books get 7.0 and 8.0.
        bookIds.forEach {
            sectionId += 1.0F
            owner.holder.database.bookDao().updateFolderAndOrder(sectionId, userId, folderName, it.toString())
        }
    }
}
