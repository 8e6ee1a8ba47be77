/*
 * Starts the subscription record activity using the more dialog's context. requireContext throws
 * if the dialog is not attached when this runs.
 */
package app.framework.common.ui.library

import android.content.Intent
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

internal class MoreDialogSubscribeRecordAction(
    private val dialog: LibraryMoreDialog
) : () -> Unit {
  override fun invoke() {
    val context = dialog.requireContext()
    context.startActivity(
        Intent(context, SubscribeRecordActivity::class.java)
    )
  }
}
