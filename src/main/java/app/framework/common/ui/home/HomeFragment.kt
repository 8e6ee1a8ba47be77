package app.framework.common.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.d_2
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerPageBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The store's first page: the sections of one store section, "section_id" (0 when absent), built
 * by HomeController. Pulling down or retrying from the error state asks for the page again.
 */
class HomeFragment : BaseFragment<RecyclerPageBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    private val mBinding: RecyclerPageBinding
        get() = binding!!

    private val sectionId by lazy { arguments?.getInt("section_id", DEFAULT_VALUE) ?: DEFAULT_VALUE }

    val viewModel = lazy {
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(sectionId))[HomeViewModel::class.java]
    }

    internal val controller: HomeController by lazy { HomeController("Home") }

    /**
     * The store page has no further pages of its own: reaching the end shows the ended footer.
     */
    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        object : LoadMoreRecyclerViewScrollListener(mBinding.recyclerView.layoutManager) {
            override fun fetchMoreData() {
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
            setErrorState(getString(R.string.something_went_wrong), MultiActionClickListener(this@HomeFragment, 7))
        }
        mBinding.recyclerView.apply {
            // 12 spans, so the controller's span overrides of 12, 6, 4 and 3 all divide the row.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            loadMoreListener.setHasMoreData(true)
            viewModel.value.requestHomeData(true)
        }
        mStateHelper.showLoading()
        addDisposable {
            viewModel.value.homeData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            val sections = it.data
                            if (sections.isNullOrEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                controller.setHomePage(sections)
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> {
                            mStateHelper.setErrorMessage(d_2.x(requireContext(), state.message, state.code))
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
        const val DEFAULT_INDEX = 0
    }
}
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import navigation.DeepLinkRouter
import app.reader.model.HomeBanner
import app.ui.binding.SubRecommendFragmentBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
 * The store page of the discover tab: the store's sections drawn by [HomeController], with the
 * like list appended below them page by page.
class HomeFragment : BaseFragment<SubRecommendFragmentBinding>() {
    internal val viewModel = lazy {
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(DEFAULT_INDEX))[HomeViewModel::class.java]
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2())[SensorsAnalyticsViewModel::class.java]
    internal val controller: HomeController by lazy {
        HomeController("Home").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(id: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                    onItemClicked(id, data)
            })
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(isVisible, "store", sensorData)
    /** Asks for the next page of the like list when the grid nears its end. */
        object : LoadMoreRecyclerViewScrollListener(binding!!.recyclerView.layoutManager) {
                setIsLoadMore(true)
                controller.showLoadMore()
                viewModel.value.requestRecommend()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubRecommendFragmentBinding {
        return SubRecommendFragmentBinding.inflate(inflater)
        val binding = binding!!
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
        binding.toolbar.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener {
            viewModel.value.reset()
        binding.recyclerView.apply {
            itemAnimator = null
                spanSizeLookup = controller.getSpanSizeLookup()
            adapter = controller.getAdapter()
        EpoxyVisibilityTracker().attach(binding.recyclerView)
            viewModel.value.homeDataSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    binding.refreshLayout.isRefreshing = false
                    when (val state = resource.state) {
                            val sections = resource.data.orEmpty()
                            controller.setHomePage(sections)
                            if (sections.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                            mStateHelper.setErrorMessage(state.message)
            viewModel.value.recommendSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    loadMoreListener.setIsLoadMore(false)
                    when (resource.state) {
                        ResourceState.Success -> controller.addMoreBooks(resource.data.orEmpty())
                        is ResourceState.Error -> controller.showLoadMoreFailed()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
    /** Books open their detail page; section titles, navigations and banners open their link. */
    private fun onItemClicked(type: Int, data: Any?) {
        when {
            type == 1 && data is Pair<*, *> -> BookDetailActivity.start(requireContext(), data.first as String, "store")
            data is String -> DeepLinkRouter().openUrl(requireContext(), data, "store")
            data is HomeBanner -> DeepLinkRouter().openUrl(requireContext(), data.appLink, "store")
