/*
 * When the scroll listener asks for more data, marks the fragment as loading more, shows the
 * load-more row and pushes lastActivityId into the view model's actionTrigger to fetch the next
 * page.
 */
package app.framework.common.ui.rewards

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RewardsLoadMoreListener(
    private val fragment: RewardsFragment,
    layoutManager: RecyclerView.LayoutManager?
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.missionController.showLoadMore()
        fragment.viewModel.actionTrigger.onNext(fragment.lastActivityId)
    }
}
