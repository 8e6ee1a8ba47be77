/*
 * Handles a payment resource whose data pair carries a channel as its second string. The payment
 * loading dialog is shown only in the Loading2 state. On success, the channel becomes the default
 * on the chapter list state if none is set, and it is copied into the current payment item's data.
 * The payment page is then refreshed when the current page uses the payment style.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.PageItem
import app.ui.binding.ReaderDrawerBinding
import result.Resource
import result.ResourceState

class EnsureSubscribeResource(val fragment: WelvaNoFragment):(Resource<Pair<String, String>>)->Unit{
    override fun invoke(resource: Resource<Pair<String, String>>) {
        with(fragment){
            if (resource.state == ResourceState.Loading2) {
                paymentLoadingDialog.value.show()
            } else {
                paymentLoadingDialog.value.dismiss()
            }

            if (resource.state == ResourceState.Success) {
                // A success with null data returns here, after the dialog has already been
                // dismissed.
                val it = resource.data ?: return
                // An existing default channel is kept, and only an empty one is filled.
                if (chapterListState.defaultSelectChannel.isEmpty()) {
                    chapterListState.defaultSelectChannel = it.second
                }
                (binding as ReaderDrawerBinding).readerPageView.run {
                    val defaultChannel = it.second
                    if ((binding as ReaderDrawerBinding).readerPageView.mCurrentChapterItem is PaymentItem) {
                        ((binding as ReaderDrawerBinding).readerPageView.mCurrentChapterItem as PaymentItem).paymentData?.apply {
                            defaultSelectChannel = defaultChannel
                        }
                    }
                    // The refresh happens only when the page view's current page item has PAYMENT
                    // style, so other pages keep their extra data.
                    if (pageView?.currentPageItem?.style == PageItem.PageStyle.PAYMENT) {
                        (binding as ReaderDrawerBinding).readerPageView.pageView?.refreshExtraData(defaultChannel)
                    }
                }
            }
        }
    }
}
