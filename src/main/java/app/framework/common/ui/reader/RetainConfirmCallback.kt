/*
 * Answers a confirm dialog shown over a retain dialog: confirming closes the confirm dialog and
 * shows the retain dialog again, while cancelling closes both.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog

class RetainConfirmCallback(
    private val confirmDialog: RetainConfirmDialog,
    private val retainDialog: RetainDialog
) : RetainConfirmDialog.RetainConfirmListener {

    override fun onConfirm() {
        confirmDialog.dismiss()
        retainDialog.setHidden(false)
    }

    override fun onCancel() {
        confirmDialog.dismiss()
        retainDialog.dismiss()
    }
}
