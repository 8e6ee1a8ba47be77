package app.framework.common.ui.home.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

/**
 * Spacing of the "more" list's book rows: 20dp at the sides, 14dp between rows and above the first.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 14.dp
        }
        outRect.bottom = 14.dp
        outRect.left = 20.dp
        outRect.right = 20.dp
    }
}
