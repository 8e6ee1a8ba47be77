/*
 * Opens the subscription record screen only after checkLoginOrRun passes. Unlike the book actions,
 * it gives no source.
 */
package app.framework.common.ui.library

import app.framework.common.checkLoginOrRun
import app.framework.common.ui.library.dialog.LibraryMoreDialog

internal class MoreDialogLoginAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog
) : () -> Unit {
  override fun invoke() {
    fragment.checkLoginOrRun(action = MoreDialogSubscribeRecordAction(dialog))
  }
}
