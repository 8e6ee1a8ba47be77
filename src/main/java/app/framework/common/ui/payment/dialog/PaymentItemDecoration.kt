/*
 * Sets the spacing around each row of the payment dialog's list. It looks up the Epoxy model at
 * the row's adapter position and picks margins by the model's type. Rows with no position yet, and
 * lists not driven by an EpoxyControllerAdapter, get no extra space. At position 0, SKU and title
 * rows get a larger top gap.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem_

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.GroupModel

import app.util.dp

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns a negative value when the view has no valid position;
        // such rows keep the all-zero offsets that super sets.
        if (position < 0)
            return
        val adapter = parent.adapter
        if (adapter !is EpoxyControllerAdapter) {
            outRect.setEmpty()
            return
        }
        when (adapter.getModelAtPosition(position)) {
            is PaymentSkuItem_ -> {
                // Example: a SKU row at position 0 gets 6dp above it, and every later SKU row gets
                // 2dp; both keep 16dp on each side.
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
            is GroupModel -> {
                outRect.setEmpty()
            }
            is PaymentChannelTitleDialogItem_ -> {
                // Example: a channel title at position 0 gets 20dp above, and 16dp anywhere else;
                // it always keeps 15dp below, 1dp less than the SKU list title.
                outRect.top = if(position == 0) 20.dp else 16.dp
                outRect.left = 20.dp
                outRect.right = 20.dp
                outRect.bottom = 15.dp
            }
            is PaymentSkuListTitleDialogItem_ -> {
                outRect.top = if(position == 0) 20.dp else 16.dp
                outRect.left = 20.dp
                outRect.right = 20.dp
                outRect.bottom = 16.dp
            }
            is PaymentFooterItem_ -> {
                outRect.top = 20.dp
                outRect.left = 20.dp
                outRect.right = 20.dp
            }
            else -> {
                // Any other model gets only 20dp side insets; its top and bottom stay at the zero
                // set by super.
                outRect.left = 20.dp
                outRect.right = 20.dp
            }
        }
    }
}
