/*
 * Shows the activity center list in pages. onViewCreated wires the toolbar, the state views, the
 * list, and the load-more and refresh listeners, then subscribes to the view model's
 * resultSubject. Each result stops the refresh spinner and is routed by mNextSkey. While the key
 * is empty, the result is the first page and drives the whole-screen error, empty or content
 * state; otherwise it is appended to the list, or load-more is marked failed. After each page,
 * mNextSkey holds that page's lastId.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ActivityCenterBinding

import com.moonovel.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import result.ResourceState

/**
 * The activity center: the list of the app's events, newest first. Tapping a running event opens
 * its link; an event that is over only says so.
 */
class ActivityCenterFragment : BaseFragment<ActivityCenterBinding>() {

    /**
     * Built on first access through the factory, so it is only read once the fragment is attached.
     */
    val mViewModel: ActivityCenterViewModel by lazy {
        ViewModelProvider(this, ActivityCenterViewModel.ViewModelFactory())[ActivityCenterViewModel::class.java]
    }

    val mAdapter = ActivityAdapter()

    /**
     * Assigned in onViewCreated before showLoading; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The page key the next load-more continues from; empty for the first page.
     */
    var mNextSkey = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityCenterBinding =
        ActivityCenterBinding.bind(inflater.inflate(R.layout.activity_center, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setErrorState(getString(R.string.something_went_wrong), ActivityCenterClickListener(this, 0))
        }
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.listView.addItemDecoration(SpacingItemDecoration())
        mBinding.listView.adapter = mAdapter
        mBinding.listView.addOnItemTouchListener(ActivityCenterItemClickListener(this))
        mAdapter.setOnLoadMoreListener(ActivityCenterMultiListener(this, 0), mBinding.listView)
        mBinding.refreshLayout.setOnRefreshListener(ActivityCenterRefreshListener(this, 0))
        // Stays on screen until the first result arrives.
        mStateHelper.showLoading()
        addDisposable(
            mViewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    mBinding.refreshLayout.isRefreshing = false
                    val page = result.data
                    val firstPage = mNextSkey.isEmpty()
                    when {
                        // On the first page an error fills the screen, with the retry listener; on
                        // a later page only the load-more footer fails, and the loaded rows stay.
                        result.state is ResourceState.Error -> if (firstPage) mStateHelper.showError() else mAdapter.loadMoreFail()
                        // A null page shows the empty state, even after earlier pages were loaded.
                        page == null || (firstPage && page.activities.isEmpty()) -> mStateHelper.showEmpty()
                        else -> {
                            mStateHelper.showContent()
                            if (firstPage) mAdapter.setNewData(page.activities) else mAdapter.addData(page.activities)
                            // The next load-more continues from this key; for example, ten
                            // activities with a non-empty lastId end in loadMoreComplete.
                            mNextSkey = page.lastId
                            // An empty key or an empty page means the list has ended.
                            if (page.lastId.isEmpty() || page.activities.isEmpty()) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                        }
                    }
                }
        )
    }
}
