/*
 * Opens the fragment's shared delete-confirmation dialog for a shelf item, then logs the delete
 * menu tap to both analytics channels.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.reader.model.ExtendBookShelf
import com.moonovel.app.R
import group.deny.app.analytics.AnalyticsHolder

/**
 * 打开删除弹框
 */
internal class BookInfoDeleteAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    // onDelete is replaced on every call, so confirming deletes the item tapped now rather than an
    // earlier one. The hint string also serves as the fragment tag.
    fragment.mDeleteDialog.apply {
      onDelete = BookInfoDeleteConfirmAction(fragment, item)
    }.show(fragment.childFragmentManager, dialog.getString(R.string.dialog_book_info_delete_dialog_hint))
    AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_delete", null)
    AnalyticsHolder.mAnalytics.onLibDiaMenuDelete()
  }
}
