/*
 * Handles a book-info menu tap in one of two ways. While the fragment's touch helper is detached,
 * it runs a login check with a no-op follow-up. Otherwise it only shows the migration-full toast.
 */
package app.framework.common.ui.library

import app.framework.common.checkLoginOrRun
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.reader.model.ExtendBookShelf
import com.moonovel.app.R

internal class BookInfoLoginCheckAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    // The early return keeps the toast from showing after the login path.
    if (!fragment.isTouchHelperAttached) {
      fragment.checkLoginOrRun(source = "library", action = BookInfoNoopAction)
      return
    }
    androidx.activity.ToastAndModelHelpers.showToast(dialog.requireContext(), dialog.getString(R.string.library_book_migration_full))
  }
}
