package app.framework.common.ui.library.folder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Spaces the books of an open folder evenly in its grid: the gap between columns equals the gap
 * at both edges, and every row keeps a gap below it.
 */
class FolderItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        val space = 12f.dpToPx()
        // With 3 spans and 12 dp: column 0 gets 12 / 4, column 1 gets 8 / 8, column 2 gets 4 / 12.
        outRect.left = (space - column * space / spanCount).toInt()
        outRect.right = ((column + 1) * space / spanCount).toInt()
        outRect.bottom = space.toInt()
    }
}
