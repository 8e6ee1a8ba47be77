/*
 * Sets per-item offsets in a GridLayoutManager so that each column ends up with the same width,
 * with 19 dp at both outer edges and 19 dp between columns. A header at position 0 and a footer at
 * the last position, when the flags say they exist, get no offset. The header also shifts the
 * column count back by one.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

// 自定义GridLayoutManager的装饰器来实现子项之间的间距
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    var hasHeader = false
    var hasFooter = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            val spanCount = layoutManager.spanCount
            val childPosition = parent.getChildAdapterPosition(view)
            // Any other layout manager gets no offsets at all.
            if ((childPosition == 0 && hasHeader) || (childPosition == ((parent.adapter?.itemCount ?: 0) - 1) && hasFooter)) {
                return
            }
            val position =
                if (hasHeader) {
                    // Without this shift, every item after a header would land one column off.
                    childPosition - 1
                } else {
                    childPosition
                }
            val column = position % spanCount
            // 定义子项之间的水平间距
            val horizontalSpace = 19f.dpToPx()
            val verticalSpace = 19f.dpToPx()
            // Each item's left plus right offset equals remainingSpace / spanCount. Example:
            // spanCount 3 with 19 px spacing gives remainingSpace 76. Columns 0, 1 and 2 then get
            // left 19, 12, 6 and right 6, 12, 19 after truncation. Outer edges are 19 and each
            // inner gap is about 19.
            val remainingSpace = horizontalSpace * (spanCount - 1) + verticalSpace * 2
            outRect.left =
                ((horizontalSpace - remainingSpace / spanCount) * column + verticalSpace).toInt()
            outRect.right =
                ((remainingSpace * (column + 1)) / spanCount - horizontalSpace * column - verticalSpace).toInt()
            // Every laid-out item gets 12 dp below it.
            outRect.bottom = 12f.dpToPx().toInt()
        }
    }
}
