/*
 * Replaces the fragment's payment items with the received channels. An empty list is ignored, so
 * the earlier items remain.
 */
package app.framework.common.ui.reader_group

import app.reader.model.PaymentChannel

class EnsureSubscribePaymentChannels(val fragment:WelvaNoFragment):(List<PaymentChannel>)->Unit{
    override fun invoke(channels: List<PaymentChannel>) {
        with(fragment){
            if (channels.isNotEmpty()) {
                paymentItems.clear()
                paymentItems.addAll(channels)
            }
        }
    }
}
