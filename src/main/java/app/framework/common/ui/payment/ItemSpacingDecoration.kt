/*
 * Gives each row of the payment list its margins by finding the Epoxy model at the row's adapter
 * position and matching it by class, in the order the when branches are written. SKU tiles get
 * mirrored insets based on the model's position property, so a pair of tiles shares an 11dp gutter
 * (5.5dp from each). A row that has no adapter position keeps what super set, and an adapter that
 * isn't an EpoxyControllerAdapter gives every row empty offsets.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItemBuilder
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItemBuilder
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.util.dp
import kotlin.math.roundToInt

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) when the row has no adapter position,
        // so the model lookup is skipped.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            when (val model: EpoxyModel<*> = adapter.getModelAtPosition(position)) {
                is PaymentBannerModel -> {
                    outRect.top = 10.dp
                    outRect.bottom = 4.dp
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                }
                is PaymentSkuItem_ -> {
                    // Uses the model's own position property, not the adapter position: even
                    // values get a 20dp left and 5.5dp right inset (rounded to pixels), and odd
                    // values get the mirror.
                    if (model.position % 2 == 0) {
                        outRect.set(20.dp, 8.dp, 5.5f.dp.roundToInt(), 0.dp)
                    } else {
                        outRect.set(5.5f.dp.roundToInt(), 8.dp, 20.dp, 0.dp)
                    }

                }
                is GroupModel -> {
                    // Group containers add no space of their own.
                    outRect.setEmpty()
                }
                is PaymentChannelTitleItemBuilder -> {
                    outRect.top = 14.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 14.dp
                }
                is PaymentSkuListTitleItemBuilder -> {
                    outRect.top = 16.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 10.dp
                }
                is PaymentFooterItem_ -> {
                    outRect.set(20.dp, 24.dp, 20.dp, 16.dp)
                }
                else -> {
                    // Any other model class gets 24dp sides, 10dp on top and 16dp at the bottom.
                    outRect.top = 10.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 16.dp
                }
            }
        } else {
            outRect.setEmpty()
        }

    }
}
