/*
 * Runs a keyword search through SearchViewModel and shows the results in the genre list layout,
 * where GenreMoreController draws the books. The view model's streams drive the screen. The first
 * page switches the list between the found books and the recommended books. Further pages arrive
 * as the user scrolls, through SearchResultLoadMoreListener. The filter panel's options and the
 * recommendations each come on their own stream. A confirmed filter writes its three choices into
 * the view model and searches again. Pull to refresh and a confirmed filter both turn paging back
 * on before they search, so paging can go on after an earlier search ran out of pages.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.genre.more.GenreMoreController
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.search.hint.SearchRecommendAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.reader.model.Recommend
import app.ui.binding.GenreListBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The books found for a keyword, a page at a time, with the filter panel that narrows them. With
 * no book found, the search's recommended books are listed instead.
 */
class SearchResultFragment : BaseFragment<GenreListBinding>() {

    companion object {
        /**
         * Passes the keyword in the arguments, so it outlives the fragment being recreated;
         * keyword reads it back from there.
         */
        fun newInstance(keyword: String): SearchResultFragment =
            SearchResultFragment().apply { arguments = bundleOf("keyword" to keyword) }
    }

    /**
     * Read once on first use. With no arguments or no "keyword" entry it is the empty string, and
     * the search still runs with it.
     */
    val keyword by lazy { arguments?.getString("keyword") ?: "" }

    /**
     * Built by its own Factory and scoped to this fragment, so the search state and its streams
     * outlast a recreated view for as long as the fragment lives.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, SearchViewModel.Factory())[SearchViewModel::class.java]
    }

    // The load-more listener asks for the view model so.
    fun viewModel(): SearchViewModel = viewModel

    /**
     * Created with the fragment, not with the view, so onViewCreated sets its adapter on each new
     * list.
     */
    val controller = GenreMoreController()

    /** The key under which a recommended book's pager list is kept for the book page. */
    val cacheKey = "search_result"

    /** The books recommended when nothing is found. */
    val emptyRecommendAdapter = lazy { SearchRecommendAdapter() }

    /**
     * The latest value from viewModel.filterSubject. showRecommend reads it when a search finds
     * nothing. It stays null until that stream has sent a value.
     */
    private var recommend: Recommend? = null

    /** Opens a recommended book; on the list only while the recommendations are shown. */
    private var recommendClickListener: SearchResultItemClickListener? = null

    /**
     * Set in onViewCreated. The stream handlers use it, so they work only once the view exists.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Set in onViewCreated. The filter callback uses it too, so a filter can be confirmed only
     * after the view has been created.
     */
    private lateinit var loadMoreListener: SearchResultLoadMoreListener

    /** Attached over the content on the first tap of the filter button. */
    val filterLayout = lazy {
        SearchFilterLayout(requireContext()).apply {
            // When changed is false the panel closed with no new choice, and nothing is searched.
            onFilterConfirmed = { changed, category, status, sort ->
                if (changed) {
                    viewModel.categoryFilter = category
                    viewModel.statusFilter = status
                    viewModel.sortFilter = sort
                    // Turns paging back on before the new search, because the last search may have
                    // reached its end and turned it off.
                    loadMoreListener.setHasMoreData(true)
                    viewModel.search(keyword)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding =
        GenreListBinding.bind(inflater.inflate(R.layout.genre_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search bar of the activity stands above the results.
        mBinding.toolbar.visibility = View.GONE
        mBinding.searchFilter.setOnClickListener(MultiActionClickListener(this, 29))
        mStateHelper = DefaultStateHelper(mBinding.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DispatchClickListener(this@SearchResultFragment, 21))
        }
        // Only the book id is used, and a null id opens nothing. The book page is told the source
        // is "search".
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            bookId?.let { BookDetailActivity.start(requireContext(), it, "search") }
        }
        // A tap on a tag opens that tag's book list for the section it belongs to.
        controller.mFlItemClick = { tag, section -> TagBookListActivity.start(requireContext(), tag, section) }
        val layoutManager = LinearLayoutManager(requireContext())
        // Uses the same layout manager that is set on the list below, and keeps this fragment so
        // it can reach viewModel().
        loadMoreListener = SearchResultLoadMoreListener(this, layoutManager)
        mBinding.genreList.apply {
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        // Repeats the search with the current filters. While the refresh indicator is spinning,
        // the Loading handler leaves the full-screen loading state hidden.
        mBinding.refreshLayout.setOnRefreshListener {
            loadMoreListener.setHasMoreData(true)
            viewModel.search(keyword)
        }
        addDisposable {
            viewModel.searchResultsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // First-page results. Loading shows the full-screen loading state only when no
                    // pull to refresh is running, so the two indicators never show at once.
                    when (val state = it.state) {
                        ResourceState.Loading -> if (!mBinding.refreshLayout.isRefreshing) mStateHelper.showLoading()
                        ResourceState.Success -> {
                            mBinding.refreshLayout.isRefreshing = false
                            val books = it.data?.items.orEmpty()
                            // A search with no books switches to the recommended books, or to the
                            // empty state if there are none.
                            if (books.isEmpty()) {
                                showRecommend()
                            } else {
                                // Undoes what showRecommend set up. Its touch listener is removed,
                                // so taps on the books no longer open recommendations, and the
                                // controller's adapter is put back.
                                recommendClickListener?.let { listener -> mBinding.genreList.removeOnItemTouchListener(listener) }
                                recommendClickListener = null
                                mBinding.genreList.adapter = controller.adapter
                                // Clears an ended or failed footer left by an earlier search
                                // before the new first page is set.
                                controller.resetLoadMoreState()
                                controller.setBooks(books)
                                mStateHelper.showContent()
                            }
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
        // Further pages. The listener's loading flag is cleared first, whatever the outcome, so
        // the next scroll can ask for another page.
        addDisposable {
            viewModel.bookResultsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadMoreListener.setIsLoadMore(false)
                    val books = it.data?.items.orEmpty()
                    when {
                        // Error is checked before emptiness, so a failed page shows the failure
                        // footer rather than the end of the list.
                        it.state is ResourceState.Error -> controller.showLoadMoreFailed()
                        books.isEmpty() -> {
                            // An empty page stops paging until a refresh or a new filter turns it
                            // back on.
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        else -> controller.addBooks(books)
                    }
                }
        }
        addDisposable {
            viewModel.filterSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recommend = it }
        }
        // Reading filterLayout.value here creates the panel as soon as its options arrive, before
        // the filter button is ever tapped, so its groups are already filled when it opens.
        addDisposable {
            viewModel.recommendationsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it.data?.let { filter -> filterLayout.value.setFilter(filter) } }
        }
        // The first search starts only after all four streams are subscribed.
        viewModel.search(keyword)
    }

    /** Nothing found: the recommended books, if any, else the empty state. */
    private fun showRecommend() {
        // Copied into a local value so the null and empty checks still hold for the rest of the
        // method.
        val holder = recommend
        if (holder == null || holder.data.isEmpty()) {
            mStateHelper.showEmpty()
            return
        }
        emptyRecommendAdapter.value.setNewData(holder.data)
        // Any earlier listener is removed first, so the list has at most one when showRecommend
        // runs again.
        recommendClickListener?.let { mBinding.genreList.removeOnItemTouchListener(it) }
        recommendClickListener = SearchResultItemClickListener(this, holder).also {
            mBinding.genreList.addOnItemTouchListener(it)
        }
        // The list now uses the recommendation adapter. The Success branch puts the controller's
        // adapter back when books are found again.
        mBinding.genreList.adapter = emptyRecommendAdapter.value
        mStateHelper.showContent()
    }

    override fun onDestroyView() {
        // The panel outlives the view, because the lazy belongs to the fragment. It is taken off
        // its old parent so it can be added to the next view, since a view that has a parent
        // cannot be added anywhere else. The isInitialized check stops this line from creating the
        // panel just to remove it.
        if (filterLayout.isInitialized()) (filterLayout.value.parent as? FrameLayout)?.removeView(filterLayout.value)
        super.onDestroyView()
    }
}
