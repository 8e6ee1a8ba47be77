/*
 * Spaces each RecyclerView item 20 dp left and right and 14 dp below, and gives only adapter
 * position 0 an extra 14 dp above.
 */
package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.CollectionUtils

class DiscountItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Later items get no top offset, so neighbours are parted by one 14 dp bottom gap instead
        // of two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = CollectionUtils.dpToPx(14)
        }
        outRect.bottom = CollectionUtils.dpToPx(14)
        outRect.left = CollectionUtils.dpToPx(20)
        outRect.right = CollectionUtils.dpToPx(20)
    }
}
