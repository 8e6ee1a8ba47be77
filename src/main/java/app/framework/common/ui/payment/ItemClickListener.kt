/*
 * Routes clicks from the payment screen's Epoxy list to PaymentFragment by view type: 13 starts an
 * order for a SKU tile, 14 opens a banner link and 15 switches the payment channel. It reads and
 * writes state held on the fragment, such as the loading dialog, the pending SKU map, the current
 * channel and product, and it drives the fragment's view model. A model whose class doesn't fit
 * its view type is ignored, as are unknown view types.
 */
package app.framework.common.ui.payment

import android.content.Intent
import androidx.activity.ToastAndModelHelpers
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import com.moonovel.app.R
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import navigation.DeepLinkRouter

class ItemClickListener(private val client: PaymentFragment) : EpoxyOnItemClickListener {
    @Suppress("NestedBlockDepth")
    override fun onClick(viewType: Int, model: Any?, extraInfo: String?, itemSensorData: ItemSensorData?) {
        when (viewType) {

            // SKU tile: an order is requested only when the product has an id; a missing id only
            // shows a failure toast.
            13 -> {
                if (model is SkuWrapper) {
                    val skuData = model.product

                    if (skuData != null) {
                        val platform: String = client.currPlatform
                        val productId: String? = skuData.id
                        if (productId == null) {
                            ToastAndModelHelpers.showToast(
                                client.requireContext(),
                                client.getString(R.string.text_create_order_failed)
                            )
                        } else {
                            client.loadingDialog.message = client.getString(R.string.dialog_text_creating_order)
                            client.loadingDialog.show()

                            // Records the wrapper's SKU under the product id before the order
                            // request goes out; with no channel selected, empty pay type and
                            // method strings are sent.
                            client.pendingSkus[productId] = model.sku
                            client.viewModel.createOrder(
                                productId,
                                platform,
                                client.channel?.payType ?: "",
                                client.channel?.payMethod ?: ""
                            )
                        }

                        // These steps run even when the id is null, so the product is stored and
                        // the purchase-start event is tracked for failed attempts too.
                        client.product = skuData
                        // Non-numeric coins or bonus values fall back to 0.
                        val lv = skuData.coins.toIntOrNull() ?: 0
                        // Divides the price by 100, e.g. 499 becomes 4.99.
                        val price = skuData.price.toFloat() / 100.0f
                        val oldPrice = skuData.bonus.toIntOrNull() ?: 0
                        Analytics.trackPurchaseStart(
                            lv,
                            price,
                            oldPrice,
                            skuData.id,
                            "1",
                            client.getSourcePage(),
                            platform,
                            null,
                            null,
                            null
                        )
                    }
                }
            }

            // Banner: opens the operation's URL through the deep link router; a true result logs
            // two click events, and a false result opens the login screen.
            14 -> {
                if (model is ActOperation) {
                    val result = DeepLinkRouter().openUrl(
                        client.requireContext(),
                        model.url
                    )
                    if (result) {
                        val property = model.id.toString()
                        AnalyticsHolder.mFbLogger.logEvent(
                            "event_banner_click",
                            bundleOf("position" to "23", "event_id" to property)
                        )
                        // Destructures id, popPosition and eventId from a Triple, while groupId is
                        // read from the model directly.
                        Triple(
                            model.id,
                            model.popPosition,
                            model.eventId
                        ).let { (id, position, eventId) ->
                            Analytics.trackBannerClick(
                                id.toString(),
                                position.toString(),
                                eventId,
                                model.groupId.toString(),
                            )
                        }
                    }
                    // Any false router result leads to LoginActivity, whatever the reason it
                    // failed.
                    if (!result) {
                        client.startActivity(Intent(client.requireContext(), LoginActivity::class.java))
                    }
                }
            }

            // Channel chip: the model is the channel code. A code with no match in client.channels
            // is ignored; a match passes its platform and code to selectChannel with true as the
            // third argument.
            15 -> {
                if (model is String) {
                    val channel = client.channels.find { it.code == model }
                    if (channel != null) {
                        client.viewModel.selectChannel(channel.platform, channel.code, true)
                    }
                }
            }
        }
    }
}
