/*
 * Computes a new fractional sort order for a shelf entry dragged from one list position to
 * another, and saves it through the repository. The list is the named folder's group when
 * folderName is a known shelf key, otherwise the top-level shelf books. Only the moved entry is
 * written, and its new order is placed between the target entry's order and a neighbour's, so
 * other entries keep their values.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action
import com.elritix.data.updateShelfBooks
class BookPositionUpdateTask(
    private val viewModel: LibraryViewModel,
    private val folderName: String,
    private val fromPosition: Int,
    private val toPosition: Int,
) : Action {

    override fun run() {
        val targetList = if (viewModel.bookShelfKeys.contains(folderName)) {
            viewModel.bookShelfGroups[folderName]!!
        } else viewModel.shelfBooks

        val bookShelf = targetList[fromPosition].bookShelf
        val data = targetList.map { it.bookShelf }

        val newOrder: Float = if (data.isEmpty()) {
            0F
        } else {
            val fromBook = data[fromPosition]
            val toBook = data[toPosition]

            // A pinned target (top == 1) leaves the moved entry's order unchanged.
            if (toBook.top == 1) {
                fromBook.order
            } else {
                // Example: with orders [5, 4, 3], moving index 0 to index 2 gives 5 > 3, and since
                // the target is last the new order is 3 / 2 = 1.5; moving index 0 to index 1 gives
                // (3 + 4) / 2 = 3.5.
                if (fromBook.order > toBook.order) {
                    var needOrder = fromBook.order
                    run loop@{
                        data.forEachIndexed { i, book ->
                            if (book.tId == toBook.tId && book.folderName == toBook.folderName) {
                                needOrder = if (i == data.size - 1) {
                                    data[data.size - 1].order / 2
                                } else {
                                    (data[i + 1].order + book.order) / 2
                                }
                                return@loop
                            }
                        }
                    }
                    needOrder
                } else {
                    var needOrder = fromBook.order
                    run loop@{
                        data.forEachIndexed { i, book ->
                            if (book.tId == toBook.tId && book.folderName == toBook.folderName) {
                                // When the target is first there is no earlier neighbour, so the
                                // new order is set one above the target's order.
                                needOrder = if (i == 0) {
                                    toBook.order + 1
                                } else {
                                    (data[i - 1].order + book.order) / 2
                                }
                                return@loop
                            }
                        }
                    }
                    needOrder
                }
            }
        }
        viewModel.libraryRepository.updateShelfBooks(
            bookShelf.bookId > 0,
            bookShelf.tId,
            newOrder,
            bookShelf.folderName
        )
    }

}
