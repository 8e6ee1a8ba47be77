/*
 * Adds horizontal spacing around each payment channel cell in a row: 24dp before the first cell,
 * 14dp before every later one, and 20dp after the last.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.PaymentChannel
import app.util.dp

class ChannelItemDecoration(
    private val channels: List<PaymentChannel>
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childLayoutPosition = parent.getChildAdapterPosition(view)

        if (childLayoutPosition == 0) {
            outRect.left = 24.dp
        } else {
            outRect.left = 14.dp
        }

        // The last position comes from channels.size, so this list must match the adapter's items.
        // For example, with three channels, position 2 gets the 20dp right inset.
        if (childLayoutPosition == channels.size - 1) {
            outRect.right = 20.dp
        }
    }
}
