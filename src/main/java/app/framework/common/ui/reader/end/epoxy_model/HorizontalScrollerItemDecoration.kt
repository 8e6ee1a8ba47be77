/*
 * Spaces the items of an EndBookHorizontalScroller: 20dp before the first item and after the last,
 * 16dp between items and 16dp below each. The item at the scroller's position gets extra space on
 * its right.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.dp

class HorizontalScrollerItemDecoration(private val scroller: EndBookHorizontalScroller) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val pos = parent.getChildAdapterPosition(view)
    val itemCount = parent.adapter?.itemCount ?: 0
    if (pos == 0) {
      outRect.left = 20.dp
    }
    // For example, a selected middle item gets a right offset of 81dp * 0.33 (about 26.7dp) plus
    // 16dp, with toInt dropping any pixel fraction.
    val right = if (pos == itemCount - 1) 20.dp else 16.dp
    // the selected item gets extra room for its enlarged cover
    outRect.right = if (pos == scroller.position) (81.dp * 0.33 + right).toInt() else right
    outRect.bottom = 16.dp
  }
}
