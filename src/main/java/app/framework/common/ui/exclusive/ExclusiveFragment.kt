/*
 * Fragment that shows one channel's sections in a 12-span grid built by HomeController, with
 * pull-to-refresh and loading, empty and error states. The channel id from the "channel_id"
 * argument feeds the view model factory and every tag list it opens. onViewCreated sets up the
 * state helper, grid, scroll listener and refresh, shows loading, and then subscribes to the view
 * model's exclusive stream on the main thread. A success with sections fills the controller, a
 * null or empty list shows the empty state, and an error shows its message. The load-more listener
 * never fetches; it only marks the end.
 */
package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.reader.model.HomeBanner
import navigation.DeepLinkRouter
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerPageBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * A server channel's page of the discover pager: the channel's sections ("channel_id"), built by
 * HomeController.
 */
class ExclusiveFragment : BaseFragment<RecyclerPageBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * A missing argument gives an empty id.
     */
    private val channelId by lazy { arguments?.getString("channel_id") ?: "" }

    /**
     * A Lazy rather than a delegate, so callers read viewModel.value; the view model is created on
     * first access.
     */
    val viewModel = lazy {
        ViewModelProvider(this, ExclusiveViewModel.Factory(channelId))[ExclusiveViewModel::class.java]
    }

    /** As on the store's page: a book opens the reader, a tag its book list, a link or banner its page. */
    internal val controller: HomeController by lazy {
        HomeController("Exclusive").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(id: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                    // The branches are tried in order, so ids 1, 8 and 9 come first; for example a
                    // String with id 9 opens the tag list, while the same String with id 5 is
                    // opened as a link.
                    when {
                        // The pair's first value must be a numeric string, or the cast or toInt
                        // throws.
                        id == 1 && data is Pair<*, *> -> ReaderActivity.IntentLauncher.start(requireContext(), (data.first as String).toInt(), sourcePage = "channel")
                        id == 8 && data is Pair<*, *> -> TagBookListActivity.start(requireContext(), data.first as String, channelId)
                        id == 9 && data is String -> TagBookListActivity.start(requireContext(), data, channelId)
                        // Links and banners go through the router with "channel" as their source.
                        data is String -> DeepLinkRouter().openUrl(requireContext(), data, "channel")
                        data is HomeBanner -> DeepLinkRouter().openUrl(requireContext(), data.appLink, "channel")
                    }
                }
            })
        }
    }

    /**
     * A channel page has no further pages: reaching the end shows the ended footer.
     */
    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        // Lazy so it reads the layout manager only after one is assigned; its first use, in
        // addOnScrollListener, comes after the grid is set.
        object : LoadMoreRecyclerViewScrollListener(mBinding.recyclerView.layoutManager) {
            override fun fetchMoreData() {
                // Marking no more data stops further fetch calls.
                setHasMoreData(false)
                controller.showLoadMoreEnded()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding =
        RecyclerPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager's tabs title this page, so its own toolbar stays hidden.
        mBinding.toolbar.isGone = true
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiActionClickListener(this@ExclusiveFragment, 3))
        }
        mBinding.recyclerView.apply {
            // The grid has 12 spans; the controller's lookup decides how many each model takes.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener(RefreshListenerAdapter(this, 0))
        mStateHelper.showLoading()
        addDisposable {
            viewModel.value.exclusive
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every result stops the spinner, including states ignored below.
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            val sections = it.data
                            // A success with a null or empty list counts as empty.
                            if (sections.isNullOrEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                controller.setHomePage(sections)
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> {
                            // The message shown is built from the error's message and code.
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun newInstance(channelId: String, channelName: String): ExclusiveFragment =
            ExclusiveFragment().apply {
                // channelId reads "channel_id" from these arguments when it is first used.
                arguments = bundleOf("channel_id" to channelId, "channel_name" to channelName)
            }
    }
}
