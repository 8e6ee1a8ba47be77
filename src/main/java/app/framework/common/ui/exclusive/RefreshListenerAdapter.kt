package app.framework.common.ui.exclusive

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.home.channel.ChannelRecommendFragment

/**
 * The pull-to-refresh listener of several screens; kind says which. Kind 1: the channel page
 * asks for its first page again and drops the books appended below it.
 */
class RefreshListenerAdapter(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            1 -> (target as ChannelRecommendFragment).run {
                loadmoreListener.setHasMoreData(true)
                channelController.refreshData()
                mViewModel.requestChannelRecommend()
            }
        }
    }
}
