/*
 * Builds the store page from two view model streams. homeData supplies the sections that
 * HomeController draws and moves the state helper from loading to content, empty or error.
 * recommendSubject supplies the like-list pages appended below them. loadMoreListener drives
 * paging: it marks a load in progress, shows the controller's load-more row and asks the view
 * model for the next page. The recommend stream then clears that mark and either appends books,
 * shows a failure row or ends paging. Pull to refresh reopens paging and resets the view model and
 * controller before requesting the home data again.
 */
package app.framework.common.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import navigation.DeepLinkRouter
import app.reader.model.HomeBanner
import app.ui.binding.SubRecommendFragmentBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The store page of the discover tab: the store's sections drawn by [HomeController], with the
 * like list appended below them page by page.
 */
class HomeFragment : BaseFragment<SubRecommendFragmentBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
    }

    lateinit var mStateHelper: DefaultStateHelper

    /** The store section whose page this is: "section_id", 0 when absent. */
    private val sectionId by lazy { arguments?.getInt("section_id", DEFAULT_VALUE) ?: DEFAULT_VALUE }

    /**
     * Held as a Lazy rather than a delegate, so callers go through viewModel.value. The first
     * access creates or fetches the HomeViewModel from this fragment's store, keyed by the section
     * id.
     */
    internal val viewModel = lazy {
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(sectionId))[HomeViewModel::class.java]
    }

    /**
     * Receives the controller's book visibility changes, each tagged with "store".
     */
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2())[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Click events reach onItemClicked as only their id and data. The extra text and sensor data
     * are dropped.
     */
    internal val controller: HomeController by lazy {
        HomeController("Home").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(id: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                    this@HomeFragment.onItemClicked(id, data)
                }
            })
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(isVisible, "store", sensorData)
            }
        }
    }

    /** Asks for the next page of the like list when the grid nears its end. */
    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        // Reads the binding's layout manager when first touched, so that first touch must come
        // after the grid is set. onViewCreated assigns the grid before adding this listener to the
        // list.
        object : LoadMoreRecyclerViewScrollListener(mBinding.recyclerView.layoutManager) {
            override fun fetchMoreData() {
                // The first recommendSubject emission clears this flag again, whatever its state.
                setIsLoadMore(true)
                controller.showLoadMore()
                viewModel.value.requestRecommend()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubRecommendFragmentBinding {
        // Inflated without the container, so the root's layout params are not built from a parent.
        return SubRecommendFragmentBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiActionClickListener(this@HomeFragment, 7))
        }
        binding.toolbar.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener {
            // Paging is reopened first, because an earlier end-of-list emission turned it off.
            loadMoreListener.setHasMoreData(true)
            viewModel.value.reset()
            controller.refreshData()
            viewModel.value.requestHomeData(true)
        }
        binding.recyclerView.apply {
            itemAnimator = null
            // Twelve spans per row, and the controller's lookup decides each model's share. A
            // model taking 4 spans sits three to a row, and one taking 12 fills it.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = controller.getSpanSizeLookup()
            }
            adapter = controller.getAdapter()
            addOnScrollListener(loadMoreListener)
        }
        // Lets Epoxy report visibility states to the models, which forward them to the book
        // visibility listener.
        EpoxyVisibilityTracker().attach(binding.recyclerView)
        // Loading stays on screen until homeData emits a success or an error.
        mStateHelper.showLoading()
        addDisposable {
            viewModel.value.homeData.observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    binding.refreshLayout.isRefreshing = false
                    // Other states leave the page as it is, apart from stopping the refresh
                    // spinner.
                    when (val state = resource.state) {
                        ResourceState.Success -> {
                            // Null data counts as no sections and shows the empty state.
                            val sections = resource.data.orEmpty()
                            controller.setHomePage(sections)
                            if (sections.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        }
                        is ResourceState.Error -> {
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            viewModel.value.recommendSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    loadMoreListener.setIsLoadMore(false)
                    // Any state other than success or error counts as the end of the like list:
                    // paging stops and the end row is shown.
                    when (resource.state) {
                        ResourceState.Success -> controller.addMoreBooks(resource.data.orEmpty())
                        is ResourceState.Error -> controller.showLoadMoreFailed()
                        else -> {
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                    }
                }
        }
    }

    /**
     * Books open the reader, tags their tag book list; section titles ("more"), navigations and
     * banners open their link.
     */
    private fun onItemClicked(type: Int, data: Any?) {
        when {
            // The pair's first element is the book id as text, parsed to an Int for the reader.
            type == 1 && data is Pair<*, *> -> ReaderActivity.IntentLauncher.start(requireContext(), (data.first as String).toInt(), sourcePage = "store")
            type == 8 && data is Pair<*, *> -> TagBookListActivity.start(requireContext(), data.first as String, sectionId.toString())
            type == 9 && data is String -> TagBookListActivity.start(requireContext(), data, sectionId.toString())
            // The order matters here. Type 9 string data is matched above, so only other string
            // payloads reach the link router.
            data is String -> DeepLinkRouter().openUrl(requireContext(), data, "store")
            // Banners open their appLink with the same "store" source. Any other type or payload
            // is ignored.
            data is HomeBanner -> DeepLinkRouter().openUrl(requireContext(), data.appLink, "store")
        }
    }
}
