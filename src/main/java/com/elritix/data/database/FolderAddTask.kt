/*
 * Adds one book to a named shelf folder through the shelf DAO.
 */
package com.elritix.data.database

class FolderAddTask(
    val owner: BalanceDao,
    val bookId: Int,
    val folderName: String
) : Runnable {

    override fun run() {
        owner.dataSource.database.bookShelfDao().addFolder(bookId, folderName)
    }
}
