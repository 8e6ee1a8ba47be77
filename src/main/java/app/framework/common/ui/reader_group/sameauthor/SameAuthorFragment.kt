/*
 * Shows the books returned for the "book_id" argument as a paged list, and keeps the list, its
 * load-more footer and the loading, empty and error states in step with each result. Everything is
 * driven by SameAuthorViewModel.booksState. A page numbered 1 or lower replaces the list, a later
 * page is appended, and reaching totalPage stops further loading. Pull-to-refresh and the error
 * state's retry both ask for page 1, while scrolling near the end asks for the page after the last
 * one that loaded.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.genre.more.GenreMoreController
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SameAuthorListBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The other books of a book's author ("book_id").
 */
class SameAuthorFragment : BaseFragment<SameAuthorListBinding>() {

    companion object {
        /**
         * The id travels in the arguments, so it outlives fragment re-creation; mViewModel reads
         * it back under the same "book_id" key.
         */
        fun newInstance(bookId: String): SameAuthorFragment =
            SameAuthorFragment().apply { arguments = bundleOf("book_id" to bookId) }
    }

    /**
     * Lazy, so the view model is created or fetched on first use and survives configuration
     * changes for this fragment.
     */
    val mViewModel: SameAuthorViewModel by lazy {
        ViewModelProvider(this, SameAuthorViewModel.Factory(arguments?.getString("book_id") ?: ""))[SameAuthorViewModel::class.java]
    }

    private val controller = GenreMoreController()

    private lateinit var mStateHelper: DefaultStateHelper

    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SameAuthorListBinding =
        SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(MultiActionClickListener(this, 27))
        mStateHelper = DefaultStateHelper(mBinding.sameAuthorState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry from the full-screen error starts over: it shows loading and asks for page 1.
            setErrorState(getString(R.string.something_went_wrong)) {
                showLoading()
                mViewModel.requestBooks(1)
            }
        }
        // Only a non-null id opens the book detail, tagged with the "same_author" source.
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            bookId?.let { BookDetailActivity.start(requireContext(), it, "same_author") }
        }
        controller.mFlItemClick = { tag, section -> TagBookListActivity.start(requireContext(), tag, section) }
        val layoutManager = LinearLayoutManager(requireContext())
        // This is the same layout manager the list gets below, so the listener measures scroll
        // position against the list it is attached to.
        loadMoreListener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                // The flag stays set until a result arrives, which keeps further scrolling from
                // firing a second request for the same page.
                setIsLoadMore(true)
                controller.showLoadMore()
                // page is the last page that loaded successfully, so after page 2 has loaded this
                // asks for page 3. A failed page leaves page unchanged, so the next attempt asks
                // for that page again.
                mViewModel.requestBooks(mViewModel.page + 1)
            }
        }
        mBinding.sameAuthorList.apply {
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        mBinding.sameAuthorRefresh.setOnRefreshListener {
            // Load-more may have been switched off when the last page was reached, so a refresh
            // switches it back on before reloading page 1.
            loadMoreListener.setHasMoreData(true)
            mViewModel.requestBooks(1)
        }
        addDisposable {
            mViewModel.booksState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every result ends the refresh spinner and the in-flight load-more flag,
                    // whatever its state, so both gestures work again afterwards.
                    mBinding.sameAuthorRefresh.isRefreshing = false
                    loadMoreListener.setIsLoadMore(false)
                    val data = it.data
                    when (val state = it.state) {
                        ResourceState.Success -> if (data != null) {
                            controller.resetLoadMoreState()
                            // With pageNumber 1 the list is replaced; with pageNumber 2 or more
                            // the books are appended.
                            if (data.pageNumber <= 1) controller.setBooks(data.list) else controller.addBooks(data.list)
                            // With pageNumber 3 and totalPage 3, load-more is switched off and the
                            // footer shows the end. A totalPage of 0 also ends it after page 1.
                            if (data.pageNumber >= data.totalPage) {
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            }
                            mStateHelper.showContent()
                        }
                        // The view model reports Empty only for an empty first page.
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        is ResourceState.Error -> if (mViewModel.page == 0) {
                            mStateHelper.showError(state.message)
                        } else {
                            controller.showLoadMoreFailed()
                        }
                        else -> {
                        }
                    }
                }
        }
        // The first request goes out only after booksState is subscribed. booksState is a
        // PublishSubject, so a result emitted before the subscription would be lost.
        mStateHelper.showLoading()
        mViewModel.requestBooks(1)
    }
}
