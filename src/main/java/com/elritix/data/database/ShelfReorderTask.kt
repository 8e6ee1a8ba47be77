/*
 * Renumbers a user's shelf in two passes. First, orderFile becomes 0, 1, 2 in
 * getUserBooksByOrderFile order. Then order counts down from that list's size over
 * getUserShelfOrdered, through updateBookOrder for entries with a positive bookId and
 * updateFolderOrder otherwise.
 */
package com.elritix.data.database

class ShelfReorderTask(
    private val provider: BalanceDao,
    private val userId: Int
) : Runnable {
    override fun run() {
        val db = provider.holder.database
        val shelfList = db.bookDao().getUserBooksByOrderFile(userId)
        shelfList.forEachIndexed { index, shelfItem ->
            db.bookDao().updateOrderFileByTid(index.toFloat(), shelfItem.tId.orEmpty(), userId)
        }

        db.bookDao().getUserShelfOrdered(userId).forEachIndexed { index, item ->
            if (item.bookId > 0) {
                // With three entries the orders are 3, 2, 1.
                db.bookDao().updateBookOrder((shelfList.size - index).toFloat(), item.tId.orEmpty(), userId)
            } else {
                db.bookDao().updateFolderOrder(
                    (shelfList.size - index).toFloat(),
                    userId,
                    item.tId.orEmpty(),
                    item.folderName.orEmpty()
                )
            }
        }
    }
}
