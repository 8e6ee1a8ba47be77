package app.framework.common.ui.message

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

/**
 * Requests the next page of messages unless the fragment is in edit mode.
 */
class NotificationLoadMoreScrollListener(
    private val fragment: NotificationFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        if(fragment.isEditMode) {
            fragment.loadMoreListener.setIsLoadMore(false)
        }else{
            fragment.loadMoreListener.setIsLoadMore(true)

            fragment.controller.showLoadMore()

            val viewModel = fragment.viewModel()
            val current = fragment.controller.totalItemCount
            val single = viewModel.repository.fetchMessages(viewModel.messageType, current)
            val firstConsumer = SubscribeConsumer(NotificationViewModelRequestMoreMessageDisposable1(viewModel), 1)
            val chained = io.reactivex.internal.operators.single.d_2(single, firstConsumer)
            val secondConsumer = LoadMoreConsumer(NotificationViewModelRequestMoreMessageDisposable2(viewModel), 1)
            val disposable = io.reactivex.internal.operators.single.c_2(chained, secondConsumer).i()
            viewModel.disposables.b(disposable)
        }
    }

}
