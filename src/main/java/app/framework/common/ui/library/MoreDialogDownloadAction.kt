/*
 * Opens the chapter download management screen from the more dialog. It passes 0 to the launcher
 * and uses the dialog's context, which must still be attached.
 */
package app.framework.common.ui.library

import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.library.dialog.LibraryMoreDialog

internal class MoreDialogDownloadAction(
    private val dialog: LibraryMoreDialog
) : () -> Unit {
  override fun invoke() {
    ChapterDownloadManageActivity.Launcher.start(dialog.requireContext(), 0)
  }
}
