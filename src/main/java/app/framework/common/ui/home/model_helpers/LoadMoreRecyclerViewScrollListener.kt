package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls [fetchMoreData] when the list is scrolled to within [VISIBLE_THRESHOLD] items of its end,
 * unless a load is already running ([setIsLoadMore]) or there is nothing more ([setHasMoreData]).
 */
abstract class LoadMoreRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager?
) : RecyclerView.OnScrollListener() {

    private var isLoadMore = false

    private var hasMoreData = true

    abstract fun fetchMoreData()

    fun setIsLoadMore(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isLoadMore || !hasMoreData || dy <= 0) return
        // The scrolled list's own layout manager comes first, so a listener kept by a fragment
        // serves each view that the fragment builds.
        val manager = recyclerView.layoutManager ?: layoutManager ?: return
        val totalItemCount = manager.itemCount
        if (totalItemCount > 0 && lastVisibleItemPosition(manager) + VISIBLE_THRESHOLD >= totalItemCount) {
            fetchMoreData()
        }
    }

    private fun lastVisibleItemPosition(manager: RecyclerView.LayoutManager): Int = when (manager) {
        is LinearLayoutManager -> manager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
        else -> -1
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
