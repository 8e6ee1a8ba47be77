/*
 * Shows the book list of one recommendation group, identified by the id passed to newInstance.
 * onAttach reads that id, and it must be set before mViewModel is first used, because the lazy
 * factory captures it. onViewCreated sets up the list and the status layout. It then subscribes to
 * the view model's listSubject, so each Resource switches between the loading, content, empty and
 * error states, and each success rebuilds the Epoxy models. Item clicks open the reader and log a
 * click; visibility changes start or cancel an impression timer in saViewModel, all under the
 * "recommend_more" name this screen also reports for tracking.
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.epoxy_models.loadMoreEnded
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.HomeMoreBinding
import group.deny.app.analytics.Analytics
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
class HomeMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {

    companion object {
        const val REQUEST_CODE = 0

        /**
         * The id is stored under "tj_id", the same key onAttach reads back.
         */
        fun newInstance(id: String) = HomeMoreFragment().apply { arguments = Bundle().apply { putString("tj_id", id) } }
    }

    private lateinit var mID: String
    /**
     * The view model is scoped to this fragment, so it outlives view recreation and its initial
     * request runs once per scope.
     */
    val mViewModel: HomeMoreViewModel by lazy {
        ViewModelProvider(this, HomeMoreViewModel.Factory(mID))[HomeMoreViewModel::class.java]
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2())[SensorsAnalyticsViewModel::class.java]
    }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding =
        HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, container, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments ?: return
        // A missing key gives an empty id rather than leaving mID unset.
        mID = args.getString("tj_id", "")
    }

    override fun onDestroyView() {
        // This pairs with attach in onViewCreated, so the tracker lets go of the list belonging to
        // the view being destroyed.
        epoxyVisibilityTracker.detach(mBinding!!.homeMoreList)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A row counts as partially visible only once at least 75% of it is on screen, and
        // visibilityChangeListener is driven by this threshold.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding!!.homeMoreList)
        mBinding!!.homeMoreList.run {
            // Item animations are turned off, so a full model rebuild on refresh redraws the rows
            // without animating them.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ItemSpacingDecoration())
        }

        mStateHelper = DefaultStateHelper(mBinding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry and pull-to-refresh both call requestMoreList, so both send their result back
            // through the same listSubject subscription.
            setErrorState(getString(R.string.something_went_wrong), { mViewModel.requestMoreList() })
        }
        mBinding!!.refreshLayout.setOnRefreshListener { mViewModel.requestMoreList() }
        mBinding!!.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // listSubject replays its latest Resource, so a recreated view gets the last result as
        // soon as it subscribes; observeOn moves the handling onto the main thread before any
        // views are touched.
        val list = mViewModel.listSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                if (resource.state == ResourceState.Loading2) {
                    mStateHelper.showLoading()
                } else if (resource.state == ResourceState.Success) {
                    mBinding!!.toolbar.title = resource.data?.title
                    mBinding!!.refreshLayout.isRefreshing = false
                    // Null data and an empty books list both lead to the empty state.
                    if (resource.data?.books?.isNotEmpty() == true) {
                        resource.data?.let {
                            mBinding!!.homeMoreList.withModels {
                                it.books.forEachIndexed { i, item ->
                                    bookMoreListItem {
                                        // Model ids come from the book id, so Epoxy can match rows
                                        // across rebuilds.
                                        id("bookMoreListItem ${item.id}")
                                        book(item)
                                        // The list position is used for both indexes; for example,
                                        // the third book gives (2, 2), with recommendId set to
                                        // this group's id.
                                        sensorData(ItemSensorData(item.id.toString(), i, i, recommendId = mID))
                                        flItemClick { clickItem, sensorData ->
                                            ReaderActivity.IntentLauncher.start(requireContext(), clickItem.id)
                                            // A null sensorData is logged as index 0 with a null
                                            // recommendId.
                                            Analytics.trackBookClick(sensorData?.indexInGroup ?: 0, sensorData?.indexInPage ?: 0, sensorData?.recommendId, "recommend_more", clickItem.id.toString())
                                        }
                                        flTagClick {
                                            // 跳转到标签
                                            TagBookListActivity.IntentLauncher.start(requireContext(), it, null)
                                        }
                                        visibilityChangeListener { visible, book, sensorData ->
                                            // 启动/关闭计时器
                                            saViewModel.startOrCancelBookShowTimer(visible, "recommend_more", sensorData)
                                        }
                                    }
                                }

                                // A fixed-id footer is added after the last book to mark the end
                                // of the list.
                                loadMoreEnded {
                                    // 加载完毕
                                    id("loadMoreEnded")
                                }
                            }
                        }
                        mStateHelper.showContent()
                    } else {
                        mStateHelper.showEmpty()
                    }
                } else if (resource.state is ResourceState.Error) {
                    mBinding!!.refreshLayout.isRefreshing = false
                    // The shown text is built from the error's message and code.
                    val errorMessage = androidx.sqlite.db.framework.DataHelpers.errorMessage(
                        requireContext(), resource.state.message, resource.state.code
                    )
                    mStateHelper.setErrorMessage(errorMessage)
                    mStateHelper.showError()
                }
            }
            .subscribe()
        // The subscription is added to disposables so it is released together with the fragment's
        // other subscriptions.
        disposables.addAll(list)
    }

    override fun getScreenUrl(): String {
        return "recommend_more"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "recommend_more")
    }
}
