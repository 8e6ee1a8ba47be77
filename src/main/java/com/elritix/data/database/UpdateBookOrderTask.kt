/*
 * Sets one shelf entry's order, by tid for a book when byTid is true, or by tid and folder name
 * for a folder. It then checks the order's decimal text and renumbers the whole shelf when that
 * text has grown too long.
 */
package com.elritix.data.database

class UpdateBookOrderTask(
    private val byTid: Boolean,
    private val provider: BalanceDao,
    private val order: Float,
    private val tid: String,
    private val userId: Int,
    private val folderName: String
) : Runnable {
    override fun run() {
        val db = provider.holder.database
        if (byTid) {
            db.bookDao().updateBookOrder(order, tid, userId)
        } else {
            db.bookDao().updateFolderOrder(order, userId, tid, folderName)
        }

        val orderString = order.toString()


        // For 12.5 the text is "12.5", giving startInt "12" and endInt "5"; 12345.5 has a
        // five-digit integer part and triggers renumbering.
        val startInt = orderString.substring(0, orderString.indexOf("."))
        val endInt = orderString.substring(
            orderString.indexOf(".") + 1,
            orderString.length
        )
        // The order value has grown too long: renumber the whole shelf
        if (orderString.length > 13 || startInt.length > 4 || endInt.length >= 7) {
            val shelfList = db.bookDao().getUserBooksByOrderFile(userId)
            shelfList.forEachIndexed { index, shelfItem ->
                db.bookDao().updateOrderFileByTid((shelfList.size - index).toFloat(), shelfItem.tId.orEmpty(), userId)
            }
            db.bookDao().getUserShelfOrdered(userId).forEachIndexed { index, item ->
                if (item.bookId > 0) {
                    db.bookDao()
                        .updateBookOrder((shelfList.size - index).toFloat(), item.tId.orEmpty(), userId)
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
}
