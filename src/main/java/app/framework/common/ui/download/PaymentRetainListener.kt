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
                dialog.hideDialog(false)
            }

            override fun onCancel() {
                confirmDialog.dismiss()
                dialog.dismiss()
            }
        }
        confirmDialog.show(fragment.childFragmentManager, "RetainConfirmDialog")
        dialog.hideDialog(true)
    }

    override fun onCancel() {
        // Declining the retain offer opens the payment dialog for the same sku, coins, channel and
        // strategy.
        PaymentDialogFragment.Factory.newInstance(
            unlockTxt = paymentInfo.skuId,
            unlockButtonTxt = paymentInfo.coins.toString(),
            paymentChannel = paymentInfo.paymentChannel,
            paymentScenes = "download_chapter",
            strategyId = paymentInfo.strategyId
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
