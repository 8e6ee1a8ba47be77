/*
 * Loads the next page of tag search results when the list scrolls near its end. The request uses
 * the view model's offset, tag, filter key and the first values of the first and second filters.
 * The result goes through SearchMoreBookMapper, and any error is turned into a fallback value.
 * SearchMoreBookHandler then receives the result.
 */
package app.framework.common.ui.home.tag

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.SwitchingCallback
import app.framework.common.ui.bookdetail.ErrorResultMapper
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class TagLoadMoreListener(@JvmField val fragment: TagBookListFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        // Marks the load as in progress and shows the load-more footer before the request starts.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        val model = fragment.viewModel
        val searchMoreBook = model.repository.searchBook(
            "", model.offset, null, model.tagName, true, model.filterKey,
            model.firstFilter?.first, model.secondFilter?.first
        )
        val mapped = SingleMap(searchMoreBook, SwitchingCallback(SearchMoreBookMapper, 1))
        val fallback = SingleOnErrorReturn(mapped, ErrorResultMapper<Any?>(3), null)
        val disposable = SingleDoOnSuccess(fallback, ActionConsumer(SearchMoreBookHandler(model))).subscribe()
        // The subscription is added to the view model's disposables so it is cleared along with
        // them.
        model.disposables.add(disposable)
    }
}
