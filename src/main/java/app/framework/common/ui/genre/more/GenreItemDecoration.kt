/*
 * Spaces genre list items with 20 dp left and right and 14 dp below each item. The first item also
 * gets 14 dp above it, but only while the fragment's filter group is hidden.
 */
package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

private class GenreItemDecoration(
    val fragment: GenreMoreFragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        with(fragment) {
            // The first item gets extra top spacing only when the filter group is hidden
            if (parent.getChildAdapterPosition(view) == 0) {
                // Visibility is read each time offsets are computed, so the top gap follows the
                // filter group's state at that item's layout.
                if (mBinding.filterGroup.visibility != View.VISIBLE) {
                    outRect.top = 14.dp
                }
            }
            outRect.bottom = 14.dp
            outRect.left = 20.dp
            outRect.right = 20.dp
        }
    }
}
