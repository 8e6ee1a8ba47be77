/*
 * Drives the creation of a payment order. Loading2 shows the purchasing text in the fragment's
 * shared loadingDialog, which PaymentResultObserver also shows and dismisses. Success hands the
 * new order to a payment path chosen by channel. Error dismisses the dialog and shows a toast.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.CreateOrderResult
import com.moonovel.app.R
import navigation.DeepLinkRouter
import result.Resource
import result.ResourceState

class PaymentOrderObserver(private val fragment: WelvaNoFragment) :
  (Resource<CreateOrderResult>) -> Unit {

  override fun invoke(result: Resource<CreateOrderResult>): Unit = fragment.run {
    when (result.state) {
      ResourceState.Loading2 -> {
        loadingDialog.message = getString(R.string.dialog_text_purchasing)
        loadingDialog.show()
      }
      ResourceState.Success -> {
        // A Success without data returns early and leaves the dialog showing.
        val data = result.data ?: return
        loadingDialog.dismiss()
        paymentClients.value[channel].toString()
        when (channel) {
          "huawei",
          "googleplay" -> {
            // The two named channels launch an in-app purchase with the order's sku and id through
            // the client registered for that channel; if no client is registered, nothing is
            // launched.
            val client = paymentClients.value[channel]
            client?.launchPurchase(
                this,
                data.sku,
                data.orderId
            )
          }
          else -> {
            // Any other channel opens data.url through DeepLinkRouter.
            DeepLinkRouter().openUrl(requireContext(), data.url)
            purchasePending = returnedFromLogin
          }
        }
      }
      is ResourceState.Error -> {
        loadingDialog.dismiss()
        ToastAndModelHelpers.showToast(
            requireContext(),
            DataHelpers.errorMessage(
                requireContext(),
                result.state.message,
                result.state.code
            )
        )
      }
      else -> Unit
    }
  }
}
