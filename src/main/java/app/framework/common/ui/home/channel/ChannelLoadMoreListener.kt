/*
 * Triggers paging for the channel list when the scroll listener asks for more data.
 */
package app.framework.common.ui.home.channel

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

internal class ChannelLoadMoreListener(
    private val fragment: ChannelRecommendFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    /**
     * Marks a load as in flight, shows the footer, then requests more using the current count of
     * extra books; the fragment's result handler clears the flag.
     */
    override fun fetchMoreData() {
        fragment.loadmoreListener.setIsLoadMore(true)
        fragment.channelController.showLoadMore()
        fragment.mViewModel.requestMoreRecommends(fragment.channelController.getMoreBooksSize())
    }
}
