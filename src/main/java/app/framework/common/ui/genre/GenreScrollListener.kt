/*
 * Keeps the top tab strip in step with the genre page list each time the page list stops
 * scrolling. A pending programmatic scroll set on the fragment takes priority and runs on the
 * first idle event. Otherwise, while topSelectionEnabled is true, the first visible adapter
 * position is looked up in controller.topMap2 to find the matching tab. An idle event with syncing
 * turned off turns it back on for the next one.
 */
package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

class GenreScrollListener(
    private val fragment: GenreFragment

) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The pending flag is cleared before scrolling so the idle event that follows this scroll
        // goes on to the sync branch instead of repeating it.
        if (fragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.scrollPending = false
            val binding = fragment.mBinding
            fragment.scrollToPosition(binding.genrePageList, fragment.pendingScrollPosition)
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.topSelectionEnabled) {

            val first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
            val last = recyclerView.getChildAdapterPosition(
                recyclerView.getChildAt(recyclerView.childCount - 1)
            )

            // Tabs change only when the first visible row is a key in topMap2; any other row
            // leaves the selection as it is.
            if (fragment.controller.topMap2.keys.contains(first)) {
                val size = fragment.controller.adapter.itemCount - 1
                var genreTopListPos = 0
                // When the final row is visible, the last tab is chosen even if the top row maps
                // elsewhere, because the last groups may never reach the top. For example, with 40
                // rows and 6 tabs, last == 39 selects tab 5.
                if (last == size) {
                    genreTopListPos = fragment.topController.adapter.itemCount - 1
                } else {
                    genreTopListPos = fragment.controller.topMap2[first] ?: 0
                }
                fragment.mBinding.genreTopList.scrollToPosition(genreTopListPos)
                fragment.topController.setSelect(genreTopListPos)
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.topSelectionEnabled = true
        }
    }
}
