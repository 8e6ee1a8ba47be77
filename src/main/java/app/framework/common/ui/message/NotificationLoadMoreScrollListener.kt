package app.framework.common.ui.message

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess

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

            val viewModel = fragment.viewModel
            val current = fragment.controller.totalItemCount
            val single = viewModel.repository.newMessageList(viewModel.messageType, current)
            val firstConsumer = SubscribeConsumer(MoreMessageSuccessHandler(viewModel), 1)
            val chained = SingleDoOnSuccess(single, firstConsumer)
            val secondConsumer = LoadMoreConsumer(MoreMessageErrorHandler(viewModel), 1)
            val disposable = SingleDoOnError(chained, secondConsumer).subscribe()
            viewModel.disposables.add(disposable)
        }
    }

}
