/*
 * Makes the payment page's three bottom mark views visible after a layout change, but only when
 * the changed view is a RecyclerView that can still scroll down. Nothing here hides them again, so
 * once shown they stay visible.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentPageBinding

class BottomMarkLayoutListener(
    val binding: PaymentPageBinding
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // canScrollVertically(1) is true while more content lies below the visible area.
        if (v is RecyclerView && v.canScrollVertically(1)) {
            binding.paymentBottomMark.visibility = View.VISIBLE
            binding.paymentBottomMark2.visibility = View.VISIBLE
            binding.paymentBottomMark3.visibility = View.VISIBLE
        }
    }
}
