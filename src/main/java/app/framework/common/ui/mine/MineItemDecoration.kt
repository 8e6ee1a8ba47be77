/*
 * Computes per-child insets in a RecyclerView from the Epoxy model bound at the child's adapter
 * position. Some models get a larger top inset at position 0. Any adapter that is not an
 * EpoxyControllerAdapter gets zero insets.
 */
package app.framework.common.ui.mine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleDialogItemBuilder
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.util.dp

/**
 * Sets spacing for the payment list by Epoxy model type. All values are dp converted through
 * Int.dp.
 */
class MineItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base implementation zeroes outRect, so any side a branch leaves unset stays 0, such
        // as the bottom of a PaymentSkuItem_.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A negative position (RecyclerView.NO_POSITION) means the view has no adapter position,
        // for example during removal, so outRect keeps zero insets.
        if (position < 0) return
        // A null adapter fails the is-check and falls through to setEmpty.
        parent.adapter.let {
            if (it is EpoxyControllerAdapter) {
                // Branches are tried in order and the first matching model type wins; unlisted
                // models get the default insets of 10/20/20/5 dp.
                when (val epoxyModel = it.getModelAtPosition(position)) {

                    is PaymentSkuItem_ -> {
                        // Only the first row gets the 6 dp top; later SKU rows are 2 dp apart,
                        // with 16 dp sides in both cases.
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

                    is PaymentChannelDialogItem_ -> {
                        outRect.setEmpty()
                    }

                    is CarouselModel_ -> {
                        outRect.setEmpty()
                    }

                    is PaymentChannelTitleDialogItem_ -> {
                        if (position == 0) {
                            outRect.top = 20.dp
                        } else {
                            outRect.top = 16.dp
                        }
                        outRect.left = 20.dp
                        outRect.right = 20.dp
                        outRect.bottom = 15.dp
                    }

                    is PaymentSkuListTitleDialogItemBuilder -> {
                        if (position == 0) {
                            outRect.top = 20.dp
                        } else {
                            outRect.top = 16.dp
                        }
                        outRect.left = 20.dp
                        outRect.right = 20.dp
                        outRect.bottom = 16.dp
                    }

                    is PaymentFooterItem_ -> {
                        // The arguments are left, top, right, bottom: 16 dp above, 20 dp below and
                        // no side insets.
                        outRect.set(0, 16.dp, 0, 20.dp)
                    }

                    else -> {
                        outRect.top = 10.dp
                        outRect.left = 20.dp
                        outRect.right = 20.dp
                        outRect.bottom = 5.dp
                    }
                }
            } else {
                outRect.setEmpty()
            }
        }
    }
}
