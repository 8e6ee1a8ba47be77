/*
 * Adds 8 dp of horizontal space on each side of every RecyclerView item, so neighbouring items sit
 * 16 dp apart.
 */
package app.framework.common.view.actiondialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    outRect.right = DimensionUtils.dpToPxInt(8)
    outRect.left = DimensionUtils.dpToPxInt(8)
  }
}
