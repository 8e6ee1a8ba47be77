package app.framework.common.ui.download

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.reader.model.PaymentInfo

class PaymentRetainListener(val fragment: ChapterDownloadFragment, val dialog: RetainDialog, val paymentInfo: PaymentInfo) : RetainDialog.Listener {

    /**
     * Give up asks first. The retain dialog is only hidden while the confirm dialog is shown. The
     * confirm dialog's onConfirm (Stay) shows it again, and its onCancel (Leave) dismisses it.
     */
    override fun onCancel() {
        val confirmDialog = RetainConfirmDialog()
        confirmDialog.listener = object : RetainConfirmDialog.RetainConfirmListener {

            override fun onConfirm() {
                confirmDialog.dismiss()
                dialog.setHidden(false)
                // Give up has dismissed the retain dialog by now, so Stay shows it again.
                if (!dialog.isAdded) dialog.show(fragment.childFragmentManager, "retainDialog")
            }

            override fun onCancel() {
                confirmDialog.dismiss()
                dialog.dismiss()
            }
        }
        confirmDialog.show(fragment.childFragmentManager, "RetainConfirmDialog")
        dialog.setHidden(true)
    }

    override fun onConfirm() {
        // Buying the retain offer opens the payment dialog for its sku and retain strategy.
        PaymentDialogFragment.newInstance(
            skuId = paymentInfo.skuId,
            source = "download_chapter",
            retainId = paymentInfo.actionType
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
