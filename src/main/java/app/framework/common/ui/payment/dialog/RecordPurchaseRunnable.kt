/*
 * Rx Action that, when run, records the given SKU id and channel as a purchase in the view model's
 * local storage.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Action

class RecordPurchaseRunnable(
    private val viewModel: PaymentDialogViewModel,
    private val skuId: String,
    private val channel: String
) : Action {
    override fun run() {
        viewModel.paymentRepository.local.storage.recordPurchase(skuId, channel)
    }
}
