/*
 * Gives every list item the same bottom and right offset. The offset is DimensionUtils.dpToPx(20f)
 * truncated to whole pixels, and the right value is copied from the bottom.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DimensionUtils.dpToPx(20f).toInt()
        outRect.right = outRect.bottom
    }
}
