package app.framework.common.ui.library

/**
 * Takes the order chosen in the sort dialog and reloads the shelf in it.
 */
internal class MoreSortDialogListener(
    private val fragment: LibraryFragment
) : (Int) -> Unit {
    override fun invoke(sortOrder: Int) {
        fragment.mViewModel.sortOrder = sortOrder
        fragment.mViewModel.loadBookshelf()
    }
}
