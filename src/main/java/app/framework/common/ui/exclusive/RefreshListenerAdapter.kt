package app.framework.common.ui.exclusive

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.home.channel.ChannelRecommendFragment

/**
 * Pull-to-refresh of the channel pages. [kind] 0 expects an ExclusiveFragment owner and any other
 * value a ChannelRecommendFragment, else the cast throws.
 */
class RefreshListenerAdapter(private val owner: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            0 -> with(owner as ExclusiveFragment) {
                loadMoreListener.setHasMoreData(true)
                viewModel.value.requestExclusive(true)
            }
            else -> with(owner as ChannelRecommendFragment) {
                loadmoreListener.setHasMoreData(true)
                mViewModel.requestChannelRecommend()
            }
        }
    }
}
