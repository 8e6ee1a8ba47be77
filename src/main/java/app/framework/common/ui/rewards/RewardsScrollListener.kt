/*
 * On every scroll, checks whether the list can still move toward its top.
 */
package app.framework.common.ui.rewards

import androidx.recyclerview.widget.RecyclerView

internal class RewardsScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        recyclerView.canScrollVertically(-1)
    }
}
