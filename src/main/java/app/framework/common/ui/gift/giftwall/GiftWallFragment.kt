/*
 * Shows a paged list of gift rewards for one book and lets the user send a gift. Result pages
 * arrive on the view model's rewardList on the main thread. The refreshing flag decides whether a
 * page replaces the rows or is appended, and page length decides when paging ends. pageState
 * separately switches the status layout between loading, error, empty and content. The gift dialog
 * reports back through the GiftCallback methods, which play an animation and, after a vote, reload
 * from the first page.
 */
package app.framework.common.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.GiftCallback
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.payment.log.PageState
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.showGiftAnimTips
import app.framework.common.widgets.showGiftAnimTipsByUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import app.ui.binding.BookrewardFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import util.CollectionUtils

class GiftWallFragment : BaseFragment<BookrewardFragBinding>(), GiftCallback {

    val adapter by lazy { GiftWallAdapter() }
    /**
     * Starts true so that the first page replaces the rows. It is set again whenever a fetch
     * restarts at PAGE_START and cleared once that page is shown, so later pages are appended.
     */
    private var refreshing = true

    /**
     * The factory reads bookId when the lazy delegate first builds the view model, so onAttach
     * must already have copied the argument into bookId.
     */
    val viewModel by viewModels<GiftWallViewModel> {
        GiftWallViewModel.Factory(bookId.toInt())
    }

    private var bookId: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookrewardFragBinding.bind(inflater.inflate(R.layout.bookreward_frag, container, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bookId = arguments?.getString("book_id").orEmpty()
    }

    override fun onVoteSuccess(giftId: Int) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTips(giftSuccessImage, giftId, this@GiftWallFragment)
        }
        // Reloads from the first page so the new gift appears; the flag makes that result replace
        // the rows instead of being appended.
        viewModel.fetchRewards(PAGE_START)
        refreshing = true
    }

    override fun onMonthTicketUpdated(ticket: String) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTips(giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this@GiftWallFragment)
        }
    }

    override fun onRewardPackSuccess(url: String) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTipsByUrl(giftSuccessImage, url, this@GiftWallFragment)
        }
    }

    private lateinit var stateHelper: DefaultStateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazily created adapter outlives the view, so rows from an earlier view are dropped
        // before it is attached again.
        adapter.data.clear()
        mBinding.run {
            giftList.let {
                giftListRefresh.setScollUpChild(it)
            }
            giftList.adapter = adapter
            giftList.layoutManager = LinearLayoutManager(context)
            adapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    // The next page's offset is the number of rows already loaded; for example,
                    // after two full pages of 15 it requests offset 30.
                    viewModel.fetchRewards(adapter.data.size)
                },
                giftList
            )
            stateHelper = DefaultStateHelper(statusLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong)) {
                    viewModel.fetchRewards(PAGE_START)
                }
            }
            toolbar.setNavigationOnClickListener { activity?.finish() }
            toolbar.title = getString(R.string.gift_wall)
            disposables.add(CollectionUtils.clicks(sendGift).subscribe {
                checkLoginAndRun(sourcePage = "gift_wall") {
                    // The dialog opens only inside checkLoginAndRun. This fragment is registered
                    // as its listener so that the callbacks above run after a successful send.
                    GiftsPackVoteFragmentDialog.newInstanceWithDefaults(bookId.toInt(), "gift_wall").apply {
                        setOnSendGiftSuccessListener(this@GiftWallFragment)
                    }.show(childFragmentManager, null)
                }
            })
            addDisposables(giftListRefresh.refreshes().doOnNext {
                viewModel.fetchRewards(PAGE_START)
                refreshing = true
            }.subscribe())
            addDisposables(viewModel.rewardList.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (refreshing) {
                    adapter.setNewData(it)
                } else {
                    adapter.addData(it)
                }
                // Only a refresh result jumps back to the top. Clearing the flag here makes later
                // load-more pages append.
                if (refreshing) {
                    giftList.scrollToPosition(0)
                    refreshing = false
                }
                // A page shorter than MAX_SIZE is treated as the last one; for example, 15 rows
                // allow another load, while 9 rows end paging.
                if (it.size < MAX_SIZE) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
                // Stops the swipe spinner for refresh and load-more results alike.
                giftListRefresh.isRefreshing = false
            })
            addDisposables(viewModel.pageState.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Clears any pending load-more indicator first, whatever the new state is.
                adapter.loadMoreComplete()
                when (it) {
                    PageState.LOADING -> {
                        // While loading, content is shown only when there are no rows yet;
                        // otherwise the current view is left alone.
                        if (adapter.data.isEmpty()) {
                            stateHelper.showContent()
                        }
                    }
                    PageState.ERROR -> {
                        stateHelper.showError()
                    }
                    PageState.EMPTY -> {
                        // An empty result with rows already listed means paging has run out, not
                        // that the book has no gifts.
                        if (adapter.itemCount == 0) {
                            stateHelper.showEmpty()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                    PageState.COMPLETE -> {
                        stateHelper.showContent()
                    }
                    else -> {
                        // ignore
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Offset 0 both requests the first page and pairs with refreshing to replace the list.
         */
        private const val PAGE_START = 0
        const val DEFAULT_VALUE = 0
        private const val MAX_SIZE = 15
    }
}
