/*
 * Gives each prize item 13 dp of space on its left and its right, with no vertical offset.
 */
package app.framework.common.ui.rewards.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.CollectionUtils

class PrizeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Rect.set takes left, top, right, bottom, and the assigned 0 is the bottom value.
        outRect[CollectionUtils.dpToPx(13), 0, CollectionUtils.dpToPx(13)] = 0
    }
}
