/*
 * Forwards a cancel of the dialog to the owning BaseActionDialog's cancelCallback, if one is set.
 */
package app.framework.common.view.actiondialog

import android.content.DialogInterface

class DialogCancelListener(private val dialog: BaseActionDialog) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface?) {
    val baseActionDialog = this.dialog
    baseActionDialog.cancelCallback?.invoke()
  }
}
