/*
 * Shows the sort dialog with the view model's current sort order under "SORT_type". The chosen
 * sort comes back through MoreSortDialogListener.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibrarySortDialog

internal class MoreDialogSortAction(
    private val fragment: LibraryFragment
) : () -> Unit {
  override fun invoke() {
    LibrarySortDialog().apply {
      val sortType = fragment.viewModel.sortOrder
      arguments = bundleOf("SORT_type" to sortType)
      onSortType = MoreSortDialogListener(fragment)
    }.show(fragment.childFragmentManager, "LibraryFilterDialog")
  }
}
