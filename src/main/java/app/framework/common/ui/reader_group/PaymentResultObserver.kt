/*
 * Handles the server's answer to completing an order. PurchaseCompleteObserver raises
 * pendingCounter once for each order. Every Error here, and every Success that has data and a
 * client, lowers it, so the dialog closes and the end-of-batch steps run only on the last answer.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.reader.model.CompleteOrderResult
import com.moonovel.app.R
import group.deny.app.analytics.AnalyticsHolder
import result.Resource
import result.ResourceState

class PaymentResultObserver(private val fragment: WelvaNoFragment) :
  (Resource<CompleteOrderResult>) -> Unit {

  override fun invoke(result: Resource<CompleteOrderResult>): Unit = fragment.run {
    when {
      result.state == ResourceState.Loading2 -> {
        loadingDialog.message = getString(R.string.dialog_text_purchasing)
        loadingDialog.show()
      }
      result.state is ResourceState.Error -> {
        val code = result.state.code
        // Codes 9130 and 9131 get the fixed pending text instead of the message built from the
        // server code.
        if (code != 9130 && code != 9131) {
          ToastAndModelHelpers.showToast(
              requireContext(),
              DataHelpers.errorMessage(
                  requireContext(),
                  result.state.message,
                  result.state.code
              )
          )
        } else {
          ToastAndModelHelpers.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
        }

        if (pendingCounter.decrementAndGet() == 0) loadingDialog.dismiss()

        paymentViewModel.currentOrder?.let {
          reportPurchaseResult(it.sku, result.state.code.toString(), false)
        }

      }
      result.state == ResourceState.Success -> {
        val data = result.data ?: return
        // A reply whose channel has no registered client is dropped here, before any toast,
        // consume or counter change.
        val paymentClient = paymentClients.value[data.channel] ?: return

        if (returnedFromLogin) {
          RepositoryProvider.getReaderRepository().reset()
          RepositoryProvider.getReaderRepository().setSyncStatus("unreceive")
        }
        val message = data.message
        // Only code 200 counts as a purchase; any other code still consumes the token below, but
        // it shows the server message and skips reporting and tracking.
        val purchaseSuccess = data.code == 200
        if (!purchaseSuccess) {
          ToastAndModelHelpers.showToast(requireContext(), message)
        }

        s0.a_2.a(requireContext().applicationContext)
            .c(
                Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", data.sku)
            )

        paymentClient.consume(
            purchaseToken = data.purchaseToken,
            sku = data.sku
        )

        if (purchaseSuccess) {
          reportPurchaseResult(data.sku, statusCode = null, reportPurchase = true)
          // Revenue is tracked only for skus found in chapterCache, using that entry's micro price
          // and currency with the book id.
          chapterCache[data.sku]?.let {
            val microsPrice = it.microsPrice
            val currency = it.currency
            AnalyticsHolder.track(
                microsPrice,
                currency,
                bookId.toString()
            )
          }
        }
        if (pendingCounter.decrementAndGet() == 0) {
          loadingDialog.dismiss()
          s0.a_2.a(requireContext())
              .c(Intent("elritix.intent.action.PAY_RESULT"))

          // A recommend event with items shows the recharge dialog instead of the toast. A null
          // event shows the message, and an empty item list shows neither.
          val recommend = data.recommend
          recommend.event?.let {
            if (it.items.isNotEmpty()) {
              RechargeSuccessDialog().apply {
                this.recommend = recommend
              }.show(childFragmentManager, "RechargeSuccessDialog")
            }
          } ?: ToastAndModelHelpers.showToast(requireContext(), message)

          // With autoUnlock on, skipNextUnlock off and a non-empty reply channel that differs from
          // the default, the payment is retried on the reply's channel with false. Otherwise it is
          // retried on a non-empty default channel with true.
          if (bookReaderViewModel.autoUnlock
            && !skipNextUnlock && paymentState.defaultSelectChannel != data.channel && data.channel.isNotEmpty()
          ) {
            retryPayment(data.channel, false)
          } else if (paymentState.defaultSelectChannel.isNotEmpty()) {
            retryPayment(paymentState.defaultSelectChannel, true)
          }
        }
      }
      else -> Unit
    }

  }
}
