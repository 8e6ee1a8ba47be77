/*
 * Renames a user's shelf folder; the DAO is given the new name before the old one.
 */
package com.elritix.data.database

class FolderRenameTask(
    val owner: BalanceDao,
    val folderName: String,
    val oldFolderName: String,
    val userId: Int
) : Runnable {
    override fun run() {
        val owner = owner
        val folderName = folderName
        val oldFolderName = oldFolderName
        owner.holder.database.bookDao().renameFolder(userId, folderName, oldFolderName)
    }
}
