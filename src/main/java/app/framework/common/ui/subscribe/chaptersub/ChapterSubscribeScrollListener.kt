/*
 * A scroll listener for RecyclerView that, after the base handling, asks on each scroll whether
 * the list can still scroll up.
 */
package app.framework.common.ui.subscribe.chaptersub

import androidx.recyclerview.widget.RecyclerView

internal class ChapterSubscribeScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        recyclerView.canScrollVertically(-1)
    }
}
