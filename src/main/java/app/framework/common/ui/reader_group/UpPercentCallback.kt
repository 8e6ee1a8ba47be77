/*
 * Applies a loaded list of purchase options to the reader's payment views. While the shared
 * chapter list state has no channels or options, a success fills that state and refreshes the
 * payment chapters. Later successes update only the payment data of the page being shown, falling
 * back to the shared state when that page has none.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.payment.SkuWrapper
import com.moonovel.app.R
import com.elritix.domain.model.PurchaseProduct
import result.Resource
import result.ResourceState

class UpPercentCallback(private val fragment: WelvaNoFragment) :
    (Resource<List<SkuWrapper>>) -> Unit {
    override fun invoke(result: Resource<List<SkuWrapper>>) {
        val chapterListState = fragment.chapterListState

        // The state is mirrored only while the shared lists are unfilled, so a later loading or
        // error result does not overwrite it.
        if (chapterListState.paymentChannels.isEmpty() || chapterListState.skus.isEmpty()
        ) {
            chapterListState.paymentState = result.state
        }
        if (result.state == ResourceState.Success) {
            val data = result.data
            // A success with no options shows a toast and stores nothing.
            if (data.isNullOrEmpty()) {
                ToastAndModelHelpers.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.payment_sku_not_support)
                )
                return
            }
            // Only the first option's type sets this flag; for example, a weekly product in first
            // place sets it true whatever follows.
            fragment.returnedFromLogin =
                data[0].product.productType == PurchaseProduct.ProductType.WEEK

            if (chapterListState.paymentChannels.isEmpty() || chapterListState.skus.isEmpty()
            ) {
                chapterListState.paymentChannels = fragment.paymentItems
                chapterListState.skus = data
                fragment.refreshPaymentChapters()
            } else {
                val readerPageView = fragment.binding!!.readerPageView
                val currentChapterItem = readerPageView.mCurrentChapterItem
                if (currentChapterItem is PaymentItem) {
                    val loadedData = currentChapterItem.paymentData?.apply {
                        paymentState = result.state
                        paymentChannels = fragment.paymentItems
                        skus = data
                    }
                    fragment.binding!!.readerPageView.refreshPaymentPage(
                        loadedData ?: chapterListState,
                        currentChapterItem
                    )
                }
            }
        }
    }
}
