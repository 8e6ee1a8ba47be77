/*
 * Shows a pull-to-refresh, load-more list of user feedback entries fed by UserFeedBackViewModel's
 * feedListSubject, and routes taps to the detail screen or an image preview. Every request goes
 * through requestFeedListList with an offset: 0 for a fresh load or a retry, and the current row
 * count for the next chunk. When a result arrives, the refresh indicator's state decides whether
 * the rows replace the list or are appended to it, so callers that reload turn the indicator on
 * first. An empty result or an error ends load-more and shows the loading or error view only while
 * the list has no rows.
 */
package app.framework.common.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.widgets.DefaultStateHelper
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.ui.binding.FragmentUserFeedBackBinding
import result.ResourceState
class UserFeedBackFragment : BaseFragment<FragmentUserFeedBackBinding>(), ScreenAutoTracker {

    /**
     * Created lazily through the Factory; ViewModelProvider keeps the same instance across
     * configuration changes, so its initial request is not repeated.
     */
    val mViewModel: UserFeedBackViewModel by lazy {
        ViewModelProvider(this, UserFeedBackViewModel.Factory()).get(UserFeedBackViewModel::class.java)
    }

    /**
     * Screen name and title reported to the analytics tracker for this list.
     */
    override fun getScreenUrl(): String {
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject {
        return jsonOf("\$title", "feedback_list")
    }

    override fun isBookDetailFragment(): Boolean {
        return true
    }

    val adapter: UserFeedBackAdapter = UserFeedBackAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserFeedBackBinding {
        return FragmentUserFeedBackBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))
    }

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * When a screen opened with request code 100 returns RESULT_OK, the list reloads from offset
     * 0. The indicator is turned on so that the Success branch replaces the rows instead of
     * appending them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.requestFeedListList(0)
            mBinding.userFeedRefresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        mBinding.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delivery is posted to the main thread, so a result that the BehaviorSubject replays on
        // subscription arrives after onViewCreated returns and after mStateHelper has been
        // assigned.
        disposables.add(
            mViewModel.feedListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.state) {
                        ResourceState.Success -> {
                            mStateHelper.showContent()
                            val mData = it.data
                            mData?.let {
                                // A swipe or a reload turns isRefreshing on, so this result is a
                                // fresh first chunk and replaces the list; otherwise it is a
                                // load-more chunk added at the end.
                                if (mBinding.userFeedRefresh.isRefreshing) {
                                    mBinding.userFeedRefresh.isRefreshing = false
                                    adapter.setNewData(mData)
                                } else {
                                    adapter.addData(mData)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            adapter.loadMoreComplete()
                        }

                        ResourceState.Loading2 -> {
                        }

                        // The ViewModel sends Loading for an empty result. With no rows the
                        // loading view stays up; otherwise the list has reached its end.
                        ResourceState.Loading -> {
                            mBinding.userFeedRefresh.isRefreshing = false
                            if (adapter.data.isEmpty()) {
                                mStateHelper.showLoading()
                            } else {
                                mStateHelper.showContent()
                                adapter.loadMoreEnd()
                            }
                        }

                        is ResourceState.Error -> {
                            mBinding.userFeedRefresh.isRefreshing = false
                            // The error view replaces the list only when it is empty; when rows
                            // are present, the load-more footer shows the failure instead.
                            if (adapter.data.size == 0)
                                mStateHelper.showError()
                            adapter.loadMoreFail()
                        }
                        else -> {
                            mBinding.userFeedRefresh.isRefreshing = false
                        }
                    }
                })
        val binding = mBinding
        binding.toolbar.title = getString(R.string.use_feed_toolbar_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.userFeedList.layoutManager = LinearLayoutManager(requireContext())
        binding.userFeedList.adapter = adapter
        binding.writeFeedback.setOnClickListener(ClickDispatcher(this, 5))
        // A swipe reloads from offset 0; the widget is already refreshing at that point, so the
        // result replaces the list.
        binding.userFeedRefresh.refreshes().doOnNext { mViewModel.requestFeedListList(0) }.subscribe()
        binding.userFeedRefresh.setScollUpChild(binding.userFeedList)

        mStateHelper = DefaultStateHelper(binding.statusLayout)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))

        // Retrying from the error view also starts over at offset 0.
        mStateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            mViewModel.requestFeedListList(0)
        }
        // Passes the number of loaded rows, not a page index, as the argument of requestFeedListList.
        adapter.setOnLoadMoreListener({
            mViewModel.requestFeedListList(adapter.data.size)
        }, binding.userFeedList)
        // Opens the detail screen for the tapped entry by its id, narrowed to Int.
        adapter.setOnItemClickListener { _, _, position ->
            FeedBackDetailActivity.start(requireContext(), adapter.getItemId(position).toInt())
        }
        adapter.setOnItemChildClickListener { _, view, index ->
            when(view.id){
                R.id.user_feed_img_one,R.id.user_feed_img_two,R.id.user_feed_img_three,R.id.user_feed_img_four-> {
                    // index is the row position; the clicked view id is mapped to the picture's
                    // position, 0 to 3, in that entry's images, matching the slots the adapter
                    // fills.
                    startActivity(PhotoActivity.newInstance(this@UserFeedBackFragment.requireActivity(),
                        adapter.data.get(index).images.toStringArray(),
                        when (view.id) { R.id.user_feed_img_one -> 0; R.id.user_feed_img_two -> 1; R.id.user_feed_img_three -> 2; else -> 3 }))
                }
            }
        }
    }

    /**
     * Copies the list into a new array element by element, keeping the same order.
     */
    fun List<String>.toStringArray(): Array<String> {
        return Array<String>(size, init = {
            get(it)
        })
    }

    /** The image addresses of a feedback, as the preview screen takes them. */
    fun buildImageList(images: List<String>): Array<String> = images.toTypedArray()

    companion object {
        const val DEFAULT_ARG = 0
    }
}
