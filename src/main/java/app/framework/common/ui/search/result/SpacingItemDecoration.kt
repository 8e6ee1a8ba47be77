/*
 * A RecyclerView decoration that gives every item a 20 dp gap on its left, right and bottom.
 * CollectionUtils.dpToPx converts the gap to pixels.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.CollectionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // super resets the rect to empty first, so the top offset stays 0.
    super.getItemOffsets(outRect, view, parent, state)
    // 设置左右和底部的间距
    outRect.left = CollectionUtils.dpToPx(20)
    outRect.right = CollectionUtils.dpToPx(20)
    outRect.bottom = CollectionUtils.dpToPx(20)
  }
}
