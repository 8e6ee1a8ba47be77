/*
 * Spaces RecyclerView items with 20dp side margins and a 12dp gap below each item. Only the first
 * item also gets a 20dp top margin.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view that is being removed reports NO_POSITION (-1), so it gets no top margin.
        val itemPosition = parent.getChildAdapterPosition(view)

        val margin = DimensionUtils.dpToPxInt(20)
        val spacing = DimensionUtils.dpToPxInt(12)

        if (itemPosition == 0) {
            outRect.top = margin
        }
        outRect.bottom = spacing
        outRect.left = margin
        outRect.right = margin
    }
}
