/*
 * Ignores the incoming id list and calls markBookRead(0) only when the shelf operation list given
 * at construction is non-empty.
 */
package group.deny.app.data.job

import entity.ShelfOp
import app.remote.BookApi

/**
 * @see BookshelfPullJob
 */
internal class BookshelfPullJobMarkRead(
    private val ops: List<ShelfOp>,
    private val repository: BookApi
) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        if (ops.isNotEmpty()) {
            repository.markBookRead(0)
        }
    }
}
