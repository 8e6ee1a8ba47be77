/*
 * Copies visible list positions into the reader fragment and refreshes its panel visibility while
 * scrolling.
 */
package app.framework.common.ui.reader_group

import android.widget.AbsListView

class ReaderScrollListener(val f: WelvaNoFragment) :
    AbsListView.OnScrollListener {
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // An empty list leaves all fields untouched.
        if (totalItemCount > 0) {
            // Converts to 1-based positions: if firstVisibleItem is 0 and 3 rows are visible, then
            // first is 1 and last is 3.
            f.firstPageIndex = firstVisibleItem + 1
            f.lastPageIndex = firstVisibleItem + visibleItemCount
            f.currentPageIndex = totalItemCount
            // Refreshes the panels only when the flag is set or either end of the list is visible,
            // and then clears the flag.
            if (f.readyToShowAds || f.firstPageIndex == 1 || f.lastPageIndex == totalItemCount) {
                f.readyToShowAds = false
                f.setPanelsVisible(f.isNearEnd())
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // A refresh always happens once scrolling stops.
            f.setPanelsVisible(f.isNearEnd())
        }
    }
}
