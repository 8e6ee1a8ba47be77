package app.framework.common.ui.rewards

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

internal class RewardsLoadMoreListener(
    private val fragment: RewardsFragment,
    layoutManager: RecyclerView.LayoutManager?
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    /**
     * Called by the base scroll listener; it pages with nextPage, which a refresh clears.
     */
    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.missionViewModel.requestMissionPageMoreData(fragment.nextPage)
    }
}
