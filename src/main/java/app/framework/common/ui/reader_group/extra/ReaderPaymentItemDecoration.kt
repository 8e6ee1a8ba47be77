/*
 * Sets the spacing around each row of the reader payment list according to the type of model at
 * that row's position. All sizes are dp values converted through the dp extension. A list whose
 * adapter is not the expected type gets no spacing at all, and unlisted model types share one
 * default spacing.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentItemModelMarker
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentFooterModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentHeaderModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentTipModel
import com.airbnb.epoxy.n_2
import app.util.dp

class ReaderPaymentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call sets outRect to zero, so each branch below sets only the sides it needs
        // and the others stay 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = RecyclerView.N(view)
        // A negative position returns early with the rect still all zero.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter as? n_2
        if (adapter != null) {
            val model = adapter.k(position)
            // Branches are checked in order and the first match wins. Models not listed fall
            // through to the default spacing at the end.
            when {
                model is ReaderPaymentHeaderModel -> {
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                    outRect.bottom = 6.dp
                }
                model is ReaderPaymentSkuModel -> {
                    // Only a SKU model at position 0 gets a 6dp top gap. Later SKUs get 2dp, and
                    // both cases use 16dp sides.
                    if (position == 0) {
                        outRect.top = 6.dp
                        outRect.left = 16.dp
                        outRect.right = 16.dp
                    } else {
                        outRect.top = 2.dp
                        outRect.left = 16.dp
                        outRect.right = 16.dp
                    }
                }
                // Channel items and models marked with PaymentItemModelMarker get only a 6dp
                // bottom gap, with no side insets.
                model is PaymentChannelDialogItem_ || model is PaymentItemModelMarker -> {
                    outRect.bottom = 6.dp
                }
                // Banner and footer use identical insets: 4dp top, 20dp on each side and 8dp
                // bottom.
                model is ReaderPaymentBannerModel -> {
                    outRect.top = 4.dp
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                    outRect.bottom = 8.dp
                }
                model is ReaderPaymentFooterModel -> {
                    outRect.top = 4.dp
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                    outRect.bottom = 8.dp
                }
                // Tip rows are asymmetric, with 20dp on the left, 14dp on the right and no
                // vertical gap.
                model is ReaderPaymentTipModel -> {
                    outRect.left = 20.dp
                    outRect.right = 14.dp
                }
                else -> {
                    // Any other model gets 20dp on each side, 8dp above and 10dp below.
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                    outRect.top = 8.dp
                    outRect.bottom = 10.dp
                }
            }
        } else {
            // With any other adapter, every side is cleared explicitly.
            outRect.setEmpty()
        }
    }
}
