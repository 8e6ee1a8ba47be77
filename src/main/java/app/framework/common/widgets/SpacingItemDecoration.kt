package app.framework.common.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: [spacing] pixels above the first row and below every row, and
 * [padding] pixels on both sides.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val padding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) spacing else 0
        outRect.bottom = spacing
        outRect.left = padding
        outRect.right = padding
    }
}
