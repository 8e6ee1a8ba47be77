/*
 * Shows the books of one discount zone in a paged list, taking the zone id from the fragment
 * arguments. A DiscountViewModel built for that id feeds two streams: discountListSubject for the
 * first page and refreshes, and moreDiscountListSubject for later pages. Pull-to-refresh and the
 * error retry call refresh, while the scroll listener calls requestMoreDiscountList. Results are
 * handled on the main thread and pushed into DiscountController, which draws the rows and the
 * paging footer. Both subscriptions are added to disposables.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.moonovel.app.R
import app.ui.binding.RecyclerPageBinding
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
class DiscountFragment : BaseFragment<RecyclerPageBinding>() {
    /**
     * Falls back to DEFAULT_ID when the arguments are missing or have no discount_id.
     */
    private val mID by lazy { arguments?.getInt("discount_id", DEFAULT_ID) ?: DEFAULT_ID }
    val mViewModel by lazy {
        ViewModelProvider(
                this,
                DiscountViewModel.ViewModelFactory(mID)
        ).get(DiscountViewModel::class.java)
    }
    private val controller by lazy {
        DiscountController().apply {
            // bookId arrives as the decimal string of the book id, so toInt turns it back into the
            // number.
            setOnBookItemClickedListener { bookId, _, _, _ ->
                val context = requireContext()
                ReaderActivity.start(context, bookId.toInt())
            }
        }
    }
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * First used at addOnScrollListener, after the LinearLayoutManager has been set in
     * onViewCreated, so it picks up that manager. The new manager here is only a fallback for when
     * none is attached.
     */
    private val loadMoreListener by lazy {
        val layoutManger =
            mBinding.recyclerView.layoutManager
                ?: LinearLayoutManager(requireContext())
        object : LoadMoreRecyclerViewScrollListener(layoutManger) {
            // Marks a load in progress and shows the loading footer before asking for the next
            // page; the more-list handler clears the flag on its next emission.
            override fun fetchMoreData() {
                setIsLoadMore(true)
                controller.showLoadMore()
                mViewModel.requestMoreDiscountList()
            }
        }
    }

    /**
     * Inflated without a parent, so the root is not attached to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerPageBinding.bind(
            inflater.inflate(R.layout.discount_list_frag, null, false)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(DiscountItemDecoration())
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry reloads the list from the first page.
            setErrorState(getString(R.string.something_went_wrong)) { mViewModel.refresh() }
        }

        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refresh()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        val list = mViewModel.discountListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (result.state) {
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Success -> {
                        result.data.also {
                            mBinding.toolbar.title = it?.title
                            mBinding.refreshLayout.isRefreshing = false
                        }?.run {
                            // Null data or null books stop here, after the title and the refresh
                            // indicator have been updated. Otherwise paging is reopened and the
                            // footer flags are cleared before the first page is shown.
                            books?.let { books ->
                                loadMoreListener.setHasMoreData(true)
                                controller.resetLoadMoreState()
                                // An empty first page shows the empty state without calling
                                // setBooks, so the controller keeps whatever books it held before.
                                if (books.isEmpty()) mStateHelper.showEmpty()
                                else {
                                    mStateHelper.showContent()
                                    controller.setBooks(books)
                                }
                            }
                        }
                    }
                    is ResourceState.Error -> {
                        mBinding.refreshLayout.isRefreshing = false
                        val message = DataHelpers.errorMessage(
                                requireContext(),
                                result.state.message,
                                result.state.code
                        )
                        // With no books loaded, the error fills the screen with its retry button;
                        // once books are shown, the list stays and the message is only shown as a
                        // toast.
                        if (!controller.hasBooks()) {
                            mStateHelper.run {
                                this.setErrorMessage(message)
                                this.showError()
                            }
                        } else {
                            ToastAndModelHelpers.showToast(requireContext(), message)
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
        disposables.addAll(list)

        // Handles later pages only. Each emission first clears the listener's in-progress flag,
        // whatever its state, including Loading.
        val moreList = mViewModel.moreDiscountListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                loadMoreListener.setIsLoadMore(false)
                when (result.state) {
                    ResourceState.Success -> {
                        result.data.also {
                            mBinding.toolbar.title = it?.title
                            mBinding.refreshLayout.isRefreshing = false
                        }?.run {
                            // An empty page ends paging and shows the ended footer, and
                            // showContent keeps the list visible. A non-empty page is appended
                            // instead.
                            books?.let { books ->
                                if (books.isEmpty()) {
                                    mStateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                } else {
                                    controller.addBooks(books)
                                }
                            }
                        }
                    }
                    is ResourceState.Error -> {
                        mBinding.refreshLayout.isRefreshing = false
                        val message = DataHelpers.errorMessage(
                                requireContext(),
                                result.state.message,
                                result.state.code
                        )
                        ToastAndModelHelpers.showToast(requireContext(), message)
                        // Paging is left open after a failure: the failed footer replaces the
                        // loading one and the books already shown stay in place.
                        controller.showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
            .subscribe()
        disposables.addAll(moreList)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
