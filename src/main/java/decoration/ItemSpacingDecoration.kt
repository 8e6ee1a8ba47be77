package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

/**
 * Spacing of a list or grid, in dp: [Builder.left], [Builder.top], [Builder.right] and
 * [Builder.bottom] around the whole set of items, [Builder.innerHorizontal] between columns and
 * [Builder.innerVertical] between rows. A horizontal list is one row; a vertical list one column.
 */
class ItemSpacingDecoration(private val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        var innerHorizontal = 0
        var innerVertical = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager ?: return
        val count = state.itemCount
        val span = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val lines = (count + span - 1) / span
        val horizontal = layoutManager.canScrollHorizontally()
        val column = if (horizontal) position / span else position % span
        val row = if (horizontal) position % span else position / span
        val columns = if (horizontal) lines else span
        val rows = if (horizontal) span else lines
        outRect.left = if (column == 0) builder.left.dp else (builder.innerHorizontal / 2).dp
        outRect.right = if (column == columns - 1) builder.right.dp else (builder.innerHorizontal - builder.innerHorizontal / 2).dp
        outRect.top = if (row == 0) builder.top.dp else (builder.innerVertical / 2).dp
        outRect.bottom = if (row == rows - 1) builder.bottom.dp else (builder.innerVertical - builder.innerVertical / 2).dp
    }
}
