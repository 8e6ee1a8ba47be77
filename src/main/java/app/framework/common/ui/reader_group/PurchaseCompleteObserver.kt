/*
 * Starts server-side completion for each purchase in the list and shows the shared loading dialog
 * with the finish-purchase text; an empty list does nothing.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.CompleteOrder
import app.reader.model.CreateOrderResult
import com.moonovel.app.R

class PurchaseCompleteObserver(private val fragment: WelvaNoFragment) :
  (List<CreateOrderResult>) -> Unit {

  override fun invoke(list: List<CreateOrderResult>): Unit = fragment.run {
    list.toString()
    if (list.isNotEmpty()) {
      loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
      loadingDialog.setCanceledOnTouchOutside(false)
      loadingDialog.show()

      for (result in list) {
        // The counter goes up once per order before its request is sent, and PaymentResultObserver
        // lowers it per reply, closing the dialog at zero.
        pendingCounter.incrementAndGet()
        val channel = result.channel
        val sku = result.sku
        val token = result.purchaseToken
        val orderId = result.orderId
        val paymentChannel = result.channel
        paymentViewModel.completeOrder(
            CompleteOrder(
                requireContext().packageName,
                sku,
                token,
                orderId,
                paymentChannel
            )
        )
      }
    }
  }
}
