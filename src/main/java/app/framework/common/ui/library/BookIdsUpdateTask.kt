package app.framework.common.ui.library

import io.reactivex.functions.Action
class BookIdsUpdateTask(
    val viewModel: LibraryViewModel,
    val bookIds: Set<Number>,
    val sync: Boolean
) : Action {
    override fun run() {
        viewModel.libraryRepository.updateBookFavorites(bookIds)
        // Favorites always update. Progress and bookmarks are reset per book only when sync is
        // true.
        bookIds.forEach {
            if (sync) {
                viewModel.bookRepository.apply {
                    resetBookProgress(it.toInt())
                    removeBookMark(it.toInt())
                }
            }
        }
    }
}
