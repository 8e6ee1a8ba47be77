/*
 * Adds a 14 dp left gap before every channel item whose adapter position is not 0, so the first
 * item sits flush and the rest are spaced apart.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.CollectionUtils

class ChannelSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = CollectionUtils.dpToPx(14)
        }
    }
}
