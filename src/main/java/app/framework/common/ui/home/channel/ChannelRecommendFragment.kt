/*
 * Shows one recommendation channel as a 12-span grid driven by HomeController, with loading, empty
 * and error states, pull-to-refresh and endless paging. The channel id from the arguments builds
 * ChannelRecommendViewModel. Its recommendResults stream fills the page, and its
 * moreRecommendResults stream appends paged books. ChannelLoadMoreListener and
 * ChannelItemClickListener reach back into this fragment's controller, view model and load-more
 * listener, so those members are internal. Visibility callbacks from the controller start and
 * cancel impression timers in SensorsAnalyticsViewModel.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.exclusive.RefreshListenerAdapter
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.moonovel.app.R
import app.ui.binding.SubRecommendFragmentBinding
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
class ChannelRecommendFragment : BaseFragment<SubRecommendFragmentBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Falls back to an empty string when the argument is missing; the value is read once and then
     * fixed for the fragment's life.
     */
    private val mChannelId by lazy {
        arguments?.getString(
            "channel_id"
        ) ?: ""
    }

    /**
     * Scoped to this fragment through the factory, so the same instance, with its channel id, is
     * returned across configuration changes.
     */
    internal val mViewModel: ChannelRecommendViewModel by lazy {
        ViewModelProvider(
            this,
            ChannelRecommendViewModel.ChannelRecommendViewModelFactory(
                mChannelId
            )
        )[ChannelRecommendViewModel::class.java]
    }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    /**
     * Built on first access, which in onViewCreated is the span lookup. The listeners forward
     * item, recommend and banner visibility changes to the impression timers, tagged "channel" for
     * all but the banner call.
     */
    internal val channelController: HomeController by lazy {
        HomeController("ChannelRecommend").apply {
            setOnEpoxyItemClickedListener(ChannelItemClickListener(this@ChannelRecommendFragment))
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(isVisible, "channel", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, position ->
                saViewModel.startOrCancelRecommendShowTimer(
                    recommendId,
                    position,
                    "channel",
                    isFullVisible
                )
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    isVisible,
                    eventId,
                    groupId
                )
            }
        }
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()
        )[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Reads the RecyclerView's layout manager on first access. That access is addOnScrollListener,
     * which runs after the 12-span grid is set, so the 6-span fallback is used only if this member
     * is touched earlier.
     */
    internal val loadmoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        ChannelLoadMoreListener(
            this,
            mBinding.recyclerView.layoutManager ?: GridLayoutManager(
                requireContext(),
                6
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SubRecommendFragmentBinding {
        return SubRecommendFragmentBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error state's retry click goes through DispatchClickListener with code 8 on this
        // fragment.
        mStateHelper = DefaultStateHelper(
            mBinding.statusLayout
        ).apply {
            bindLifecycle(
                viewLifecycleOwner
            )
            setEmptyState(
                R.drawable.img_list_empty_state, getString(
                    R.string.there_is_nothing
                )
            )
            setErrorState(
                getString(
                    R.string.something_went_wrong
                ),
                DispatchClickListener(this@ChannelRecommendFragment, 8)
            )
        }
        mBinding.apply {
            refreshLayout.setOnRefreshListener(RefreshListenerAdapter(this@ChannelRecommendFragment, 1))
            toolbar.setNavigationOnClickListener(MultiActionClickListener(this@ChannelRecommendFragment, 8))
            // An item counts as partially visible once 75 percent of it is on screen.
            epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
            epoxyVisibilityTracker.attach(recyclerView)
            recyclerView.apply {
                // With no item animator, model updates redraw items without change animations.
                itemAnimator = null
                layoutManager =
                    GridLayoutManager(requireContext(), 12).apply {
                        // Item widths come from the controller's lookup, measured in units of the
                        // 12 spans.
                        spanSizeLookup =
                            channelController.getSpanSizeLookup()
                    }
                adapter = channelController.getAdapter()
                addItemDecoration(ChannelRecommendItemDecoration())
                addOnScrollListener(loadmoreListener)
            }
        }
        val recommends = mViewModel.recommendResults
        addDisposables(
            recommends.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Loading shows the spinner. Success sets the title, and only when recommends
                    // is non-null does it also set the page and show content, so a Success without
                    // recommends leaves the current state showing. Both Success and Error stop the
                    // refresh indicator.
                    when (val state = it.state) {
                        ResourceState.Loading -> {
                            mStateHelper.showLoading()
                        }
                        ResourceState.Success -> {
                            mBinding.toolbar.title = it.data?.title
                            it.data?.let { homePage ->
                                homePage.recommends?.let { pageItems ->
                                    channelController.setHomePage(pageItems)
                                    mStateHelper.showContent()
                                }
                            }
                            mBinding.refreshLayout.isRefreshing = false
                        }
                        is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // The message is built from the error's message and code before the
                            // error view is shown.
                            mStateHelper.setErrorMessage(
                                DataHelpers.errorMessage(
                                    requireContext(), state.message, state.code
                                )
                            )
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }.subscribe()
        )
        // Every emission, Loading included, first clears the in-flight flag that
        // ChannelLoadMoreListener set, so the next scroll to the end can trigger another request.
        val moreRecommends = mViewModel.moreRecommendResults
        addDisposables(
            moreRecommends.hide().observeOn(
                AndroidSchedulers.mainThread()
            ).doOnNext { resource ->
                loadmoreListener.setIsLoadMore(false)
                when (resource.state) {
                    ResourceState.Success -> {
                        val books = resource.data
                        // Non-null books are appended to the controller's list; a null payload
                        // changes nothing beyond clearing the flag.
                        if (books != null) {
                            if (channelController.hasMoreBooks()) {
                                channelController.addMoreBooks(books)
                            } else {
                                channelController.addMoreBooks(books)
                            }
                        }
                    }
                    is ResourceState.Error -> {
                        // A failed page shows the failure footer, and hasMoreData is not changed
                        // here.
                        channelController.showLoadMoreFailed()
                    }
                    // Empty turns off hasMoreData on the listener and shows the end-of-list
                    // footer.
                    ResourceState.Empty -> {
                        loadmoreListener.setHasMoreData(false)
                        channelController.showLoadMoreEnded()
                    }
                    ResourceState.Loading -> {
                    }
                }
            }.subscribe()
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
