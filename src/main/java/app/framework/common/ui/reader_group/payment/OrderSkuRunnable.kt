/*
 * An Rx Action that, when run, saves the SKU id together with its channel through the view model's
 * payment repository store.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Action
class OrderSkuRunnable(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val skuId: String,
    private val channel: String
) : Action {
    override fun run() {
        viewModel.paymentRepository.dataSource.store.saveSkuChannel(skuId, channel)
    }
}
