/*
 * This handles the retain dialog's two buttons in the reader. Confirm opens a RetainConfirmDialog
 * and hides the retain dialog meanwhile; that dialog's callback later shows or dismisses it. Pay
 * opens a payment dialog built from the stored payment info, and its retry resets the reader.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.reader.model.PaymentInfo

class RetainDialogListener(
    private val fragment: ReaderFragment,
    private val retainDialog: RetainDialog,
    private val payInfo: PaymentInfo
) : RetainDialog.Listener {

    override fun onConfirm() {
        RetainConfirmDialog().also {
            it.listener = RetainConfirmCallback(it, retainDialog)
        }.show(fragment.childFragmentManager, "RetainConfirmDialog")

        // The retain dialog is hidden, not dismissed, so RetainConfirmCallback can show it again
        // on confirm.
        retainDialog.setHidden(true)
    }

    override fun onPayClick() {
        PaymentDialogFragment.newInstance(
            skuId = payInfo.skuId,
            price = payInfo.price.toString(),
            currencyCode = payInfo.currencyCode,
            resource = "reader",
            strategyId = payInfo.strategyId
        ).also {
            // A retry from payment shows loading and resets the reader view model.
            it.onRetryCallback = RetainPayReloadAction(fragment)
        }.show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
