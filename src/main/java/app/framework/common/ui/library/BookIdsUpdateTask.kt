/*
 * Runs as an RxJava Action: passes every id to the library's favorites update, then, only when
 * sync is true, also removes each book's read log and bookmark by its Int id.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action
import com.elritix.data.removeBookMark
import com.elritix.data.updateBookFavorites
class BookIdsUpdateTask(
    val viewModel: LibraryViewModel,
    val bookIds: Set<Number>,
    val sync: Boolean
) : Action {
    override fun run() {
        viewModel.libraryRepository.updateBookFavorites(bookIds)
        bookIds.forEach {
            if (sync) {
                viewModel.bookRepository.apply {
                    removeReadLog(it.toInt())
                    removeBookMark(it.toInt())
                }
            }
        }
    }
}
