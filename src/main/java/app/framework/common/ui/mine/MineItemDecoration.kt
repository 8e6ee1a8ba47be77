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
import metrics.Dimensions

/**
 * Sets spacing for the payment list by Epoxy model type. All values are dp converted through
 * Dimensions.dp.
 */
class MineItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps whatever offsets super
        // set.
        if (position < 0) return
        parent.adapter.let {
            if (it is EpoxyControllerAdapter) {
                // Branches are tried top to bottom, so a model that matches several types gets the
                // first listed spacing.
                when (val epoxyModel = it.getModelAtPosition(position)) {

                    is PaymentSkuItem_ -> {
                        // Only the top gap depends on position: 6dp for the first row and 2dp for
                        // later rows. The sides are always 16dp.
                        if (position == 0) {
                            outRect.top = Dimensions.dp(6)
                            outRect.left = Dimensions.dp(16)
                            outRect.right = Dimensions.dp(16)
                        } else {
                            outRect.top = Dimensions.dp(2)
                            outRect.left = Dimensions.dp(16)
                            outRect.right = Dimensions.dp(16)
                        }
                    }

                    is PaymentChannelDialogItem_ -> {
                        outRect.setEmpty()
                    }

                    is CarouselModel_ -> {
                        outRect.setEmpty()
                    }

                    is PaymentChannelTitleDialogItem_ -> {
                        // A section at the top of the list gets 20dp above it; elsewhere it gets
                        // 16dp.
                        if (position == 0) {
                            outRect.top = Dimensions.dp(20)
                        } else {
                            outRect.top = Dimensions.dp(16)
                        }
                        outRect.left = Dimensions.dp(20)
                        outRect.right = Dimensions.dp(20)
                        outRect.bottom = Dimensions.dp(15)
                    }

                    is PaymentSkuListTitleDialogItemBuilder -> {
                        if (position == 0) {
                            outRect.top = Dimensions.dp(20)
                        } else {
                            outRect.top = Dimensions.dp(16)
                        }
                        outRect.left = Dimensions.dp(20)
                        outRect.right = Dimensions.dp(20)
                        outRect.bottom = Dimensions.dp(16)
                    }

                    is PaymentFooterItem_ -> {
                        // No side inset, 16dp above and 20dp below.
                        outRect.set(0, Dimensions.dp(16), 0, Dimensions.dp(20))
                    }

                    else -> {
                        // Default spacing for any model type not listed above.
                        outRect.top = Dimensions.dp(10)
                        outRect.left = Dimensions.dp(20)
                        outRect.right = Dimensions.dp(20)
                        outRect.bottom = Dimensions.dp(5)
                    }
                }
            } else {
                // A null adapter also lands here, because null is not an EpoxyControllerAdapter.
                outRect.setEmpty()
            }
        }
    }
}
