/*
 * Sends clicks from the payment dialog's Epoxy list to the fragment. The view id picks the action.
 * A payload of the wrong type does nothing, and so does an unknown id.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper

import com.elritix.domain.model.PurchaseProduct

class PaymentItemClickListener(private val fragment: PaymentDialogFragment) : EpoxyOnItemClickListener {
    override fun onClick(viewId: Int, any: Any?, carbonStr: String?, sensorData: ItemSensorData?) {
        when (viewId) {
            // product item clicked
            13 -> {
                if (any is SkuWrapper) {
                    val product = any.product
                    fragment.isWeekProduct = product.type == PurchaseProduct.ProductType.WEEK
                    fragment.createOrder(product.id, any.sku, fragment.currPlatform)
                    // selectedProduct is set only after createOrder is called, so any code run
                    // inside createOrder still sees the previous selection; the week flag, by
                    // contrast, is already updated.
                    fragment.selectedProduct = product
                    fragment.trackPurchaseStart()
                }
            }
            // sku position changed
            32 -> {
                if (any is Int) {
                    // The controller moves to the SKU at the given position, and the value it
                    // returns becomes the dialog's confirm text.
                    fragment.updateConfirmText(fragment.controller.updateCurrentSku(any))
                }
            }
            // payment channel picked by name
            15 -> run {
                if (any is String) {
                    // Because run is inline, this bare return leaves onClick itself, so a name
                    // that is not in channelList sends no product request.
                    val selectedChannel = fragment.channelList.firstOrNull { it.name == any } ?: return
                    fragment.paymentViewModel.getProductList(selectedChannel.code, selectedChannel.name)
                }
            }
        }
    }
}
