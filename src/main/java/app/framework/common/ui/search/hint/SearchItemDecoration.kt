/*
 * Gives every RecyclerView item a 16 dp bottom gap and a 20 dp left inset, converted to pixels by
 * CollectionUtils.dpToPx; top and right keep what the base call set.
 */
package app.framework.common.ui.search.hint

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.CollectionUtils

class SearchItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = CollectionUtils.dpToPx(16)
        outRect.left = CollectionUtils.dpToPx(20)
    }
}
