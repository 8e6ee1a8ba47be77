/*
 * Acts as the fetchMoreData hook of the base scroll listener: it flags a load as in progress,
 * shows the fragment's load-more footer and asks the view model for the next search page.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

internal class SearchResultLoadMoreListener(
    private val fragment: SearchResultFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModel().requestMoreSearchBook()
    }
}
