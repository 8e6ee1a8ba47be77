package com.elritix.data.database

class ShelfReorderTask(
    private val provider: LocalProvider,
    private val userId: Int
) : Runnable {
    override fun run() {
        val db = provider.holder.database
        val shelfList = db.bookDao().getOrderedShelfBooks(userId)
        // The first pass numbers shelf entries 0, 1, 2 by position.
        shelfList.forEachIndexed { index, shelfItem ->
            db.bookDao().updateIndex(index.toFloat(), shelfItem.tId, userId)
        }

        // The second pass counts down from the shelf size, e.g. size 3 gives 3, 2, 1.
        db.bookDao().getBooksForReorder(userId).forEachIndexed { index, item ->
            if (item.bookId > 0) {
                db.bookDao().updateBookOrder((shelfList.size - index).toFloat(), item.tId, userId)
            } else {
                db.bookDao().updateFolderOrder(
                    (shelfList.size - index).toFloat(),
                    userId,
                    item.tId,
                    item.folderName
                )
            }
        }
    }
}
