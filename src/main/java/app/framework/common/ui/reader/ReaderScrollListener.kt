/*
 * Stores the list's visible range on the fragment as it scrolls, and refreshes the nav visibility
 * from fragment.isNearChapterEnd() at certain points and whenever scrolling stops.
 */
package app.framework.common.ui.reader

import android.widget.AbsListView

class ReaderScrollListener(val fragment: ReaderFragment) : AbsListView.OnScrollListener {
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount > 0) {
            // firstChapterIndex is 1-based. For example, first visible item 0 with 10 rows visible
            // gives first 1 and last 10. currentChapterIndex receives the total row count.
            fragment.firstChapterIndex = firstVisibleItem + 1
            fragment.lastChapterIndex = firstVisibleItem + visibleItemCount
            fragment.currentChapterIndex = totalItemCount
            // Refreshes when the fragment flagged it, at the top of the list, or when the last row
            // is visible. For example, with 50 rows, first visible 40 and 10 visible, 40 + 10
            // equals 50. The flag is cleared after one use.
            val isReadyToScroll = fragment.isReadyToScroll || firstVisibleItem + 1 == 1 ||
                firstVisibleItem + visibleItemCount == totalItemCount
            if (isReadyToScroll) {
                fragment.isReadyToScroll = false
                fragment.setNavVisibility(fragment.isNearChapterEnd())
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            fragment.setNavVisibility(fragment.isNearChapterEnd())
        }
    }
}
