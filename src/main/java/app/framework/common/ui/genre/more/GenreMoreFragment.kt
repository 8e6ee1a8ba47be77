/*
 * Shows the books of one genre with a filter panel. onViewCreated sets up the toolbar, the state
 * helper, the controller, the list and refresh, then subscribes to the view model's filter options
 * and list states, and only then requests the list. The view model is built lazily from the genre
 * id and the filter panel is made on demand. Pull-to-refresh and a changed filter both turn
 * load-more back on before they request the list again. Each list state sets the state helper, the
 * refresh spinner or the controller's ended footer.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenreListBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The books of one genre ("genre_id"), titled with its name ("genre_name").
 */
class GenreMoreFragment : BaseFragment<GenreListBinding>() {
    /**
     * Set in onViewCreated, so any use before that throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Missing arguments give an empty id instead of null.
     */
    private val genreId by lazy { arguments?.getString("genre_id") ?: "" }

    private val genreName by lazy { arguments?.getString("genre_name") ?: "" }

    /**
     * Lazy, so the model and its factory are first made at the filter subscription in
     * onViewCreated.
     */
    val viewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModel.ViewModelFactory(genreId))[GenreMoreViewModel::class.java]
    }

    internal val controller = GenreMoreController()

    /**
     * One page holds the whole list here: reaching its end shows the ended footer.
     */
    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        // Made on first use, at addOnScrollListener, after the layout manager is set; reading it
        // earlier would give the listener whatever manager the list had then.
        object : LoadMoreRecyclerViewScrollListener(mBinding.genreList.layoutManager) {
            override fun fetchMoreData() {
                // Load-more is turned off before the footer is shown, so the scroll listener stops
                // asking for more.
                setHasMoreData(false)
                controller.showLoadMoreEnded()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding =
        GenreListBinding.bind(inflater.inflate(R.layout.genre_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = genreName
        mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 5))
        mBinding.searchFilter.setOnClickListener(SwitchClickListener(this, 3))
        mStateHelper = DefaultStateHelper(mBinding.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.requestGenreList() }
        }
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            bookId?.let { BookDetailActivity.start(requireContext(), it, "genre") }
        }
        mBinding.genreList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        // Load-more is turned back on first, because reaching the end or a Complete state turned
        // it off.
        mBinding.refreshLayout.setOnRefreshListener {
            loadMoreListener.setHasMoreData(true)
            viewModel.requestGenreList()
        }
        // First, so that the view model, which asks for the filter options as it is made, has a listener for them.
        addDisposable {
            viewModel.searchFilterState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it.data?.let { filter -> filterLayout.value.setFilter(filter) } }
        }
        addDisposable {
            viewModel.genreListState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Loading shows the helper's loading view; every other handled state stops the
                    // refresh spinner.
                    when (val state = it.state) {
                        ResourceState.Loading -> mStateHelper.showLoading()
                        ResourceState.Success -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // A null page sets an empty list instead of skipping the update.
                            controller.setBooks(it.data?.items.orEmpty())
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> {
                            mBinding.refreshLayout.isRefreshing = false
                            mStateHelper.showEmpty()
                        }
                        ResourceState.Complete -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // Complete keeps the current rows and only shows the ended footer.
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // The message and code of the error set the helper's text before the
                            // error view shows; its retry action calls requestGenreList again.
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
        // Called after both subscriptions, so their listeners are in place before states arrive.
        viewModel.requestGenreList()
    }

    /** The filter panel, attached over the content on the first tap of the filter button. */
    val filterLayout = lazy {
        SearchFilterLayout(requireContext()).apply {
            // Only a changed filter stores the first two choices and reloads; the fourth value is
            // ignored.
            onFilterConfirmed = { changed, first, second, _ ->
                if (changed) {
                    viewModel.firstFilter = first
                    viewModel.secondFilter = second
                    loadMoreListener.setHasMoreData(true)
                    viewModel.requestGenreList()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The panel is a lazy field that outlives the view, so it is detached from its FrameLayout
        // parent here. A view that still has a parent cannot be added to the next view.
        if (filterLayout.isInitialized()) (filterLayout.value.parent as? android.widget.FrameLayout)?.removeView(filterLayout.value)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * These keys match the ones genreId and genreName read.
         */
        fun newInstance(genreName: String, genreId: String): GenreMoreFragment =
            GenreMoreFragment().apply {
                arguments = bundleOf("genre_name" to genreName, "genre_id" to genreId)
            }
    }
}
