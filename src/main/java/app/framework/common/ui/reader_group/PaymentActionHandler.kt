/*
 * Handles reader payment events. It first refills the fragment's product list from the current
 * payment chapter and stores any non-empty platform as the channel. Type 13 starts an order for a
 * SkuWrapper behind a loading dialog and tracks purchase start. Type 15 retries payment for a
 * string id.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.SkuWrapper
import androidx.activity.ModelMappers
import com.moonovel.app.R
import com.elritix.domain.model.PurchaseProduct
import group.deny.app.analytics.Analytics
import app.reader.model.PaymentChannel

/**
 * reader payment listener
 **/
internal class PaymentActionHandler(
    private val fragment: WelvaNoFragment
) : (Int, Any?, Boolean, Boolean, PaymentChannel?, String) -> Unit {
    override fun invoke(
        type: Int,
        product: Any?,
        isAutoBuy: Boolean,
        isNeedUnlock: Boolean,
        currNotice: PaymentChannel?,
        currPlatform: String
    ) {
        // Only a payment item replaces the list. If that item lacks payment info or skus, the list
        // is left empty after clearing.
        if (fragment.binding.readerView.mCurrentChapterItem is PaymentItem) {
            fragment.totalProductList.value.clear()
            val mCurrentChapterItem = fragment.binding.readerView.mCurrentChapterItem as PaymentItem
            mCurrentChapterItem.paymentInfo?.skus?.let { skus ->
                fragment.totalProductList.value.addAll(skus.map { it.product })
            }
        }

        if (currPlatform.isNotEmpty()) fragment.channel = currPlatform

        when (type) {
            13 -> updateView(product, currNotice)
            15 -> if (product is String) retryPay(product)
        }
    }

    private fun updateView(skuWrapper: Any?, currNoticeBefore: PaymentChannel?) {
        if (skuWrapper is SkuWrapper) {
            val product: PurchaseProduct = skuWrapper.product
            fragment.isWeek = product.productType == PurchaseProduct.ProductType.WEEK
            val currNotice = fragment.channel
            val orderId = product.id
            // Without a product id no order is created, and only a failure toast is shown.
            if (orderId == null) {
                ModelMappers.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.text_create_order_failed)
                )
            } else {
                fragment.mLoadingDialog.apply {
                    message = fragment.getString(R.string.dialog_text_creating_order)
                    show()
                }
                // Caches the sku keyed by the order id before the order is created.
                fragment.chapterCache.put(orderId, skuWrapper.sku)
                // Order kind is 4 for weekly products and 1 otherwise; a missing previous channel
                // sends an empty code and name.
                fragment.getPaymentViewModel().createOrder(
                    if (fragment.isWeek) 4 else 1,
                    orderId,
                    currNotice,
                    currNoticeBefore?.channelCode ?: "",
                    currNoticeBefore?.channelName ?: ""
                )
            }
            fragment.pendingProduct = product
            // Runs even when order creation was skipped. Price is divided by 100, so 499 becomes
            // 4.99, and unparsable coin or bonus amounts become 0.
            Analytics.trackPurchaseStart(
                product.coinAmount.toIntOrNull() ?: 0,
                product.price.toFloat() / 100,
                product.bonusAmount.toIntOrNull() ?: 0,
                product.id,
                "1",
                fragment.sourcePage,
                fragment.channel,
                null,
                null,
                fragment.bookId.toString()
            )
        }
    }

    private fun retryPay(id: String) {
        fragment.retryPay(id, false)
    }
}
