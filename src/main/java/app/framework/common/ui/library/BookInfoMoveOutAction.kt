/*
 * Uses the same touch-helper gate as the login check. After login, though, it runs a
 * BookInfoMoveOutWorker that moves the item out of its folder. With the touch helper attached,
 * only the migration-full toast appears.
 */
package app.framework.common.ui.library

import app.framework.common.checkLoginOrRun
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.reader.model.ExtendBookShelf
import com.moonovel.app.R

/**
 * 打开移出书籍任务
 */
internal class BookInfoMoveOutAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    if (!fragment.isTouchHelperAttached) {
      // The worker is built here with this item. It runs only when checkLoginOrRun lets it.
      fragment.checkLoginOrRun(source = "library", action = BookInfoMoveOutWorker(item, fragment))
      return
    }
    androidx.activity.ToastAndModelHelpers.showToast(dialog.requireContext(), dialog.getString(R.string.library_book_migration_full))
  }
}
