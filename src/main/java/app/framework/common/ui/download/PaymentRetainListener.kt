package app.framework.common.ui.download

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.reader.model.PaymentInfo

class PaymentRetainListener(val fragment: ChapterDownloadFragment, val dialog: RetainDialog, val paymentInfo: PaymentInfo) : RetainDialog.Listener {

    /**
     * The retain dialog is only hidden while the confirm dialog is shown. The confirm dialog's
     * onConfirm calls hideDialog(false) on it, and its onCancel dismisses it.
     */
    override fun onConfirm() {
        val confirmDialog = RetainConfirmDialog()
        confirmDialog.listener = object : RetainConfirmDialog.RetainConfirmListener {

            override fun onConfirm() {
                confirmDialog.dismiss()
                dialog.setHidden(false)
            }

            override fun onCancel() {
                confirmDialog.dismiss()
                dialog.dismiss()
            }
        }
        confirmDialog.show(fragment.childFragmentManager, "RetainConfirmDialog")
        dialog.setHidden(true)
    }

    override fun onCancel() {
        // Declining the retain offer opens the payment dialog for the same sku and retain strategy.
        PaymentDialogFragment.newInstance(
            skuId = paymentInfo.skuId,
            source = "download_chapter",
            retainId = paymentInfo.actionType
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
