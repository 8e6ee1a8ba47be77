package app.framework.common.ui.library

/**
 * Takes the filter chosen in the filter dialog and reloads the shelf with it.
 */
internal class MoreFilterDialogListener(
    private val fragment: LibraryFragment
) : (Int) -> Unit {
    override fun invoke(filter: Int) {
        fragment.mViewModel.bookshelfFilter = filter
        fragment.mViewModel.loadBookshelf()
    }
}
