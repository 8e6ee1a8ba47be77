package app.framework.common.ui.library

class SortOrderAction(private val libraryFragment: LibraryFragment) :
    (Int) -> Unit {
    override fun invoke(order: Int) {
        libraryFragment.viewModel.also {
            it.sortOrder = order
            // The order is assigned before loadBookshelf() so the reloaded list uses it.
            it.loadBookshelf()
        }
    }
}
