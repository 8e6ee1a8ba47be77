/*
 * Shows one tag's books through the view model's three subjects: booksState sets the whole list
 * and the page state, moreBooksState appends pages and ends or fails the load-more footer, and
 * filterState fills the filter panel. The panel's onApply and the error retry both work on the
 * same view model, resetting offset to 0 and asking for the first page again. The subscriptions
 * are made before the first requests at the end of onViewCreated, since the subjects are
 * PublishSubjects and do not replay what was sent before a subscriber came.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterRefreshListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.genre.more.GenreMoreController
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenreListBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The books of one tag ("tag_name"), optionally of one store section ("section_id"), with the
 * filter panel that narrows them. A tag of a book opens that tag's list.
 */
class TagBookListFragment : BaseFragment<GenreListBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Falls back to an empty name when the argument is missing; it titles the toolbar and keys the
     * view model's search.
     */
    private val tagName by lazy { arguments?.getString("tag_name") ?: "" }

    /**
     * The Factory is used only when no model exists yet for this fragment; a kept model keeps its
     * tag, section, offset and filters.
     */
    val mViewModel: TagBookListViewModel by lazy {
        ViewModelProvider(
            this, TagBookListViewModel.Factory(tagName, arguments?.getString("section_id"))
        )[TagBookListViewModel::class.java]
    }

    // The merged click classes read the view model under this name too.
    val viewModel: TagBookListViewModel get() = mViewModel

    val controller = GenreMoreController()

    lateinit var mStateHelper: DefaultStateHelper

    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    /** Attached over the content on the first tap of the filter button. */
    val filterLayout = lazy {
        FilterLayout(requireContext()).apply {
            // Runs only for a change: tag and status are kept as whole pairs, of which the search
            // sends the ids, while the sort goes in as its name. Setting hasMoreData again lets a
            // list that had reached its end page once more.
            onApply = { changed, first, second, third ->
                if (changed) {
                    mViewModel.firstFilter = first
                    mViewModel.secondFilter = second
                    mViewModel.filterKey = third?.second
                    mViewModel.offset = 0
                    loadMoreListener.setHasMoreData(true)
                    mViewModel.requestBooks()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding =
        GenreListBinding.bind(inflater.inflate(R.layout.genre_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = tagName
        mBinding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 8))
        mBinding.searchFilter.setOnClickListener(MultiClickListener(this, 4))
        mStateHelper = DefaultStateHelper(mBinding.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry asks for the first page again.
            setErrorState(getString(R.string.something_went_wrong)) {
                mViewModel.offset = 0
                mViewModel.requestBooks()
            }
        }
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            bookId?.let { BookDetailActivity.start(requireContext(), it, "tag") }
        }
        controller.mFlItemClick = { tag, section -> TagBookListActivity.start(requireContext(), tag, section) }
        val layoutManager = LinearLayoutManager(requireContext())
        loadMoreListener = TagLoadMoreListener(this, layoutManager)
        mBinding.genreList.apply {
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener(ActivityCenterRefreshListener(this, 1))
        addDisposable {
            mViewModel.booksState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (val state = it.state) {
                        // A pull to refresh already shows its own spinner, so the full-page
                        // loading state is used only for other loads.
                        ResourceState.Loading -> if (!mBinding.refreshLayout.isRefreshing) mStateHelper.showLoading()
                        ResourceState.Success -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // Clears the footer's ended or failed state of the old list before the
                            // new first page replaces it.
                            controller.resetLoadMoreState()
                            controller.setBooks(it.data?.items.orEmpty())
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> {
                            mBinding.refreshLayout.isRefreshing = false
                            mStateHelper.showEmpty()
                        }
                        is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            mStateHelper.showError(state.message)
                        }
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            mViewModel.moreBooksState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every result ends the running load, whatever its state. On Error hasMoreData
                    // stays true and the offset was not moved, so the next scroll asks for the
                    // same page again.
                    loadMoreListener.setIsLoadMore(false)
                    when (it.state) {
                        ResourceState.Success -> controller.addBooks(it.data?.items.orEmpty())
                        // A Complete result still carries the last page, so its books are added
                        // before the list is marked as ended.
                        ResourceState.Complete -> {
                            controller.addBooks(it.data?.items.orEmpty())
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ResourceState.Error -> controller.showLoadMoreFailed()
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            mViewModel.filterState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The first filter creates the panel through value, so its options are in
                    // place before it is shown; a resource without data, such as an error, changes
                    // nothing.
                    it.data?.let { filter -> filterLayout.value.setFilter(filter) }
                }
        }
        // Called after all three subscriptions so no result is missed.
        mViewModel.requestBooks()
        mViewModel.requestFilter()
    }
}
