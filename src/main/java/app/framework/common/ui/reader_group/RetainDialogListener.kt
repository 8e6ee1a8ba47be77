/*
 * Handles the two buttons of the reader's retain dialog. Confirm opens a RetainConfirmDialog on
 * top and hides the retain dialog. Cancel opens the payment dialog for the same book and chapter
 * using the "mine" cashier. The nested listener then either shows the retain dialog again or calls
 * A on both dialogs and finishes the confirm dialog's activity.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import model.RetainPaymentInfo

class RetainDialogListener(
    val fragment: WelvaNoFragment,
    val retainDialog: RetainDialog,
    val paymentInfo: RetainPaymentInfo
) : RetainDialog.Listener {
    class ConfirmDialogListener(
        private val confirmDialog: RetainConfirmDialog,
        private val retain: RetainDialog
    ) : RetainConfirmDialog.RetainConfirmListener {
        override fun onConfirm() {
            confirmDialog.A(false, false)
            retain.setHidden(false)
        }

        override fun onCancel() {
            confirmDialog.run {
                A(false, false)
                retain.A(false, false)
                // The activity may be null if the dialog is detached, in which case nothing is
                // finished.
                activity?.finish()
            }
        }
    }

    override fun onConfirm() {
        RetainConfirmDialog().apply {
            listener = ConfirmDialogListener(this, retainDialog)
        }.show(fragment.childFragmentManager, "RetainConfirmDialog")
        // Hiding the dialog after showing the confirm dialog leaves only the confirm dialog
        // visible; ConfirmDialogListener.onConfirm reverses this.
        retainDialog.setHidden(true)
    }

    override fun onCancel() {
        PaymentDialogFragment.Factory.newInstance(
            bookId = paymentInfo.bookId,
            paymentFcForm = paymentInfo.fcForm.toString(),
            chapterId = paymentInfo.chapterId,
            cashier = "mine",
            consume = paymentInfo.consume
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
