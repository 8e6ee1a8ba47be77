/*
 * Shows the library filter dialog preselected with the view model's current filter. The user's
 * choice comes back through MoreFilterDialogListener.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibraryFilterDialog

internal class MoreDialogFilterAction(
    private val fragment: LibraryFragment
) : () -> Unit {
  override fun invoke() {
    LibraryFilterDialog().apply {
      val filterType = fragment.viewModel.bookshelfFilter
      // Arguments are set before show, so the dialog already has the filter when it is created.
      arguments = bundleOf("filter_type" to filterType)
      onFilterSelected = MoreFilterDialogListener(fragment)
    }.show(fragment.childFragmentManager, "LibraryFilterDialog")
  }
}
