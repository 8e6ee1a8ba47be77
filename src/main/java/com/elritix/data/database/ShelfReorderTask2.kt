/*
 * Goes through the download rows returned for folderId, deleting those with no downloaded chapters
 * and resetting those still downloading.
 */
package com.elritix.data.database

class ShelfReorderTask2(
    val owner: BalanceDao,
    val folderId: Int
) : Runnable {

    override fun run() {
        val folderId = folderId
        val owner = owner
        owner.dataSource.database.downloadDao().getDownloadsByUser(folderId).forEach {
            // Rows with nothing downloaded are removed; rows that have downloaded chapters but are
            // still downloading are reset through updateDownload with zeros.
            if (it.downloadedChapterNum == 0) {
                owner.dataSource.database.downloadDao().removeDownload(it.bookId, folderId)
            } else if (it.downloadingChapterNum != 0) {
                owner.updateDownload(it.bookId, folderId, 0, 0, 0)
            }
        }
    }
}
