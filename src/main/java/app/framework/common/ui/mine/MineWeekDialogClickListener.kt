/*
 * Routes item clicks from the week dialog's Epoxy list to the owning MineWeekDialogFragment by
 * numeric id: 32 changes the selected SKU, 13 starts a purchase and 15 selects a payment channel.
 * Any other id is ignored, and each branch returns silently when data has the wrong type.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper
import com.elritix.domain.model.PurchaseProduct
import group.deny.app.analytics.Analytics

class MineWeekDialogClickListener(val fragment: MineWeekDialogFragment) :
    EpoxyOnItemClickListener {

    override fun onClick(
        id: Int,
        data: Any?,
        source: String?,
        sensorData: ItemSensorData?,
    ) {
        when (id) {
            32 -> {
                val index = (data as? Int) ?: return
                val controller = fragment.controller
                controller.updateCurrentSku(index)
            }

            13 -> {
                val wrapper = data as? SkuWrapper ?: return

                val product = wrapper.product
                // isWeekProduct is set before createOrder runs, and selectedProduct is set only
                // after it.
                fragment.isWeekProduct = product.type == PurchaseProduct.ProductType.WEEK

                val currPlatform = fragment.currPlatform
                fragment.createOrder(product.id, wrapper.sku, currPlatform)

                fragment.selectedProduct = product

                // The price is divided by 100, so 499 is reported as 4.99. Coin or bonus strings
                // that are not integers, such as "1.5", are reported as 0.
                Analytics.trackPurchaseStart(
                    product.coins.toIntOrNull() ?: 0,
                    product.price / 100f,
                    product.bonus.toIntOrNull() ?: 0,
                    product.id,
                    fragment.orderType.toString(),
                    fragment.sourcePage,
                    fragment.currPlatform,
                    "",
                    "",
                    fragment.source
                )
            }

            15 -> {
                val name = data as? String ?: return

                // This takes the first channel whose name matches; if none matches, no channel is
                // selected.
                val paymentChannel = fragment.channelList.firstOrNull {
                    it.name == name
                }

                paymentChannel?.let {
                    fragment.viewModel.selectChannel(it.code, it.name, true)
                }
            }
        }
    }
}
