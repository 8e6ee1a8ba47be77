package app.framework.common.ui.library

class BookshelfFilterAction(private val libraryFragment: LibraryFragment) :
    (Int) -> Unit {
    override fun invoke(filter: Int) {
        libraryFragment.viewModel.also {
            it.bookshelfFilter = filter
            // The filter is stored before loadBookshelf() so the reload sees the new value.
            it.loadBookshelf()
        }
    }
}
