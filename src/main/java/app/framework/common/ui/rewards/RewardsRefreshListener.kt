/*
 * Handles pull-to-refresh by showing the spinner, re-enabling paging, resetting the controller and
 * requesting the mission page again.
 */
package app.framework.common.ui.rewards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RewardsRefreshListener(private val fragment: RewardsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The binding is forced non-null, so a refresh after the view is gone throws.
        val binding = fragment.binding!!
        binding.missionRefresh.setRefreshing(true)
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.missionController.refreshData()
        fragment.viewModel.requestMissionPage()
        // Clears the cursor that RewardsLoadMoreListener sends, so an id from the old list is not
        // reused.
        fragment.lastActivityId = ""
    }
}
