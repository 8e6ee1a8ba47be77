/*
 * Sets horizontal insets for payment channel carousel items by adapter position, each converted
 * with dpToPxRx: left 20 for the first item, left 14 and right 20 for the last, and left 14 for
 * every other item.
 */
package app.framework.common.ui.reader_group.payment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.reader.model.PaymentChannel

import util.dpToPxRx

class PaymentChannelItemDecoration(
    private val channels: List<PaymentChannel>
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first branch is checked first, so with a single channel the only item gets left 20
        // and no right inset.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = 20.dpToPxRx
            }
            channels.size - 1 -> {
                outRect.left = 14.dpToPxRx
                outRect.right = 20.dpToPxRx
            }
            else -> {
                outRect.left = 14.dpToPxRx
            }
        }
    }
}
