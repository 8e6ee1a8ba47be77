/*
 * Gives each item in a search-result RecyclerView a 20 dp gap below it and to its right, converted
 * to pixels and truncated to an int.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.DimensionUtils

internal class SearchResultItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DimensionUtils.dpToPx(20f).toInt()
        outRect.right = outRect.bottom
    }
}
