/*
 * Routes pull-to-refresh gestures by mTag to one of four fragments, each of which reloads from the
 * start of its data. Tag 0 fetches with an empty key, tags 1 and 2 restart at offset 0, and every
 * other tag refreshes RankingFragment.
 */
package app.framework.common.ui.activitycenter

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingFragment

import group.deny.app.analytics.EventTracker

class ActivityCenterRefreshListener(val mTarget: Fragment, val mTag: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (mTag) {
            0 -> {
                val fragment = mTarget as ActivityCenterFragment
                fragment.mViewModel.fetchActivities("")
            }
            1 -> {
                val fragment = mTarget as TagBookListFragment
                // The paging listener is re-armed before the reload, so load-more can fire again
                // after an earlier end of list.
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.mViewModel.let {
                    // The offset is reset before requestBooks, so the request fetches the first
                    // page.
                    it.offset = 0
                    it.requestBooks()
                }
                EventTracker.trackRefresh()
            }
            2 -> {
                val fragment = mTarget as PremiumListFragment
                fragment.mViewModel.let { viewModel ->
                    viewModel.requestPremiumList(0)
                }
            }
            else -> {
                val fragment = mTarget as RankingFragment
                val binding = fragment.mBinding!!
                // mBinding!! requires the view to exist. The spinner is set explicitly, so it
                // shows while tabs or ranking reload.
                binding.rankingRefresh.isRefreshing = true
                // With no tabs loaded yet, whether null or empty, the tabs are fetched for the
                // current tag value first. Otherwise only the ranking is refreshed.
                if (fragment.mTabAdapter.data.isNullOrEmpty()) {
                    fragment.mViewModel.requestTabs(fragment.mTag.value)
                } else {
                    fragment.refreshRanking(1)
                }

            }
        }
    }
}
