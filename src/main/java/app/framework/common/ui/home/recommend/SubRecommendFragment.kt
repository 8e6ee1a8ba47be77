/*
 * Fragment that shows one recommendation page of the store. The page number from the arguments
 * picks the view model, whose results are drawn by a HomeController on a 12-span grid. The
 * fragment shows loading, then subscribes to recommendResults and switches to content, empty or
 * error for each result, and pull-to-refresh asks the view model to load again. Item clicks come
 * back from the controller and go to onItemClicked, which routes them by type and data.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.reader.model.HomeBanner
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.SubRecommendFragmentBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.DeepLinkRouter
import result.ResourceState

/**
 * One recommendation page of the store ("page"): its title in the toolbar and its sections drawn
 * by [HomeController]. Books open their detail page, links and banners their target.
 */
class SubRecommendFragment : BaseFragment<SubRecommendFragmentBinding>() {

    companion object {
        /**
         * Used only when the fragment has no arguments; a missing "page" key also reads as 0
         * through getInt.
         */
        const val DEFAULT_VALUE = 0

        /**
         * The page lives in the arguments bundle, which is kept when the fragment is recreated.
         */
        fun newInstance(page: Int): SubRecommendFragment =
            SubRecommendFragment().apply { arguments = bundleOf("page" to page) }
    }

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    val mViewModel: SubRecommendViewModel by lazy {
        // The factory is consulted only when no view model exists yet for this fragment; later
        // lookups return that same model and its page.
        ViewModelProvider(this, SubRecommendViewModel.Factory(arguments?.getInt("page") ?: DEFAULT_VALUE))[SubRecommendViewModel::class.java]
    }

    /**
     * One controller per fragment instance, reused if the view is rebuilt; only id and data reach
     * onItemClicked, and extra and sensorData are dropped.
     */
    private val controller: HomeController by lazy {
        HomeController("SubRecommend").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(id: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                    onItemClicked(id, data)
                }
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubRecommendFragmentBinding =
        SubRecommendFragmentBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), SwitchingClickListener(this@SubRecommendFragment, 7))
        }
        mBinding.toolbar.setNavigationOnClickListener(OnClickDispatcher(this, 7))
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        mBinding.recyclerView.apply {
            itemAnimator = null
            // 12 spans, so the controller's lookup can give each model its share, for example 12
            // for a full-width row.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = controller.getSpanSizeLookup()
            }
            adapter = controller.getAdapter()
        }
        // Loading stays until the first result arrives, or until the subject replays one it
        // already holds.
        mStateHelper.showLoading()
        addDisposable {
            // hide() hands out only the observable side of the subject, so the fragment cannot
            // push results into it.
            mViewModel.recommendResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Cleared on every result, so a refresh that ends in an error also stops the
                    // spinner.
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mBinding.toolbar.title = it.data?.title
                            // A null entity or a null list becomes empty, which shows the empty
                            // state instead of content.
                            val sections = it.data?.recommends.orEmpty()
                            controller.setHomePage(sections)
                            if (sections.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        }
                        is ResourceState.Error -> {
                            // The error's message and code are turned into text, and the retry
                            // action set earlier stays as it was.
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /** Books open their detail page; section titles and banners open their link. */
    private fun onItemClicked(type: Int, data: Any?) {
        when {
            // Checked first: a type 1 Pair opens the book whose id is its first element, and the
            // cast throws if that element is not a String.
            type == 1 && data is Pair<*, *> -> BookDetailActivity.start(requireContext(), data.first as String, "sub_recommend")
            // Any String opens as a link, whatever the type.
            data is String -> DeepLinkRouter().openUrl(requireContext(), data, "sub_recommend")
            data is HomeBanner -> DeepLinkRouter().openUrl(requireContext(), data.appLink, "sub_recommend")
        }
    }
}
