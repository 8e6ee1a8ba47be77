/*
 * Gives every ad row 15 dp side insets and a 6 dp gap above it, with no bottom offset.
 */
package app.framework.common.ui.rewards.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

class MissionAdsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // These values replace whatever the super call set.
        outRect.set(15.dp, 6.dp, 15.dp, 0)
    }
}
