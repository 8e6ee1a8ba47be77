/*
 * Shows a section's ranking tabs in one list and the chosen ranking's books in an Epoxy list built
 * by RankingController. onViewCreated wires both lists, subscribes to the view model's tab and
 * book subjects, then asks for the tabs. Each tab result runs showTabs, which picks the tab and
 * option and calls loadRanking. The book results then fill the controller page by page.
 * mTabPosition and mSelectPosition hold the current choice and are shared with the click classes
 * through the alias properties and methods. Scrolling near the end asks for the next page.
 */
package app.framework.common.ui.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ClickHandler
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ActivityCenterRefreshListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import app.reader.model.RankingTitle
import app.ui.binding.RankingFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.MultiListener
import result.ResourceState

/**
 * The rankings of a section: the tabs on the side, and the chosen ranking's books, whose title
 * row opens the choice among the tab's options. The discover tab's second page, and the page of
 * a ranking link (with a back arrow).
 */
class RankingFragment : BaseFragment<RankingFragmentBinding>() {

    companion object {
        /** The option chosen when a tab opens. */
        const val DEFAULT_VALUE = 0

        /**
         * Packs the arguments this fragment reads: section becomes mTag, type and page are used
         * when tabs are shown, and show_back picks the toolbar in onViewCreated.
         */
        fun create(section: String, type: String, page: Int, showBack: Boolean): RankingFragment =
            RankingFragment().apply {
                arguments = bundleOf("section" to section, "type" to type, "page" to page, "show_back" to showBack)
            }
    }

    /** The section whose tabs are asked for; null lets the repository use the stored section. */
    val mTag = lazy { arguments?.getString("section")?.toIntOrNull() }

    /**
     * Created lazily with the section from mTag. ViewModelProvider keeps the instance across
     * configuration changes, so the factory and its section are used only when no instance is
     * stored yet.
     */
    val mViewModel: RankingViewModel by lazy {
        ViewModelProvider(this, RankingViewModel.Factory(mTag.value))[RankingViewModel::class.java]
    }

    val mRankingTabAdapter = RankingTabAdapter()

    val mController = RankingController()

    /** The options seen first for each tab position. */
    val rankingSelectCache = SparseArray<List<RankingSelect>>()

    /**
     * Index of the tab whose ranking is shown. showTabs resets it to 0 when a new tab list is too
     * short for it.
     */
    var mTabPosition = 0

    /**
     * Index into the current tab's options. loadRanking falls back to the first option when this
     * index is out of range.
     */
    var mSelectPosition = DEFAULT_VALUE

    /**
     * Holds only the latest popup, so that onDestroyView can dismiss it. It stays uninitialised
     * until a popup is first shown.
     */
    lateinit var mPopWindow: RankingSelectPopup

    private lateinit var mStateHelper: DefaultStateHelper

    private lateinit var mTabStateHelper: DefaultStateHelper

    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    // The merged click classes read the same state under these names too.
    val mTabAdapter: RankingTabAdapter get() = mRankingTabAdapter

    fun getTabAdapter(): RankingTabAdapter = mRankingTabAdapter

    var currentTab: Int
        get() = mTabPosition
        set(value) { mTabPosition = value }

    var selectedIndex: Int
        get() = mSelectPosition
        set(value) { mSelectPosition = value }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding =
        RankingFragmentBinding.bind(inflater.inflate(R.layout.ranking_fragment, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fragment created with show_back true gets the back arrow. Otherwise the whole top
        // panel is hidden.
        if (arguments?.getBoolean("show_back") == true) {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 17))
        } else {
            mBinding.topPanel.visibility = View.GONE
        }
        // The tab list has its own state view. Its retry shows loading and asks for the tabs again
        // with the same section.
        mTabStateHelper = DefaultStateHelper(mBinding.rankingTabState).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorState(getString(R.string.something_went_wrong)) {
                showLoading()
                mViewModel.requestTabs(mTag.value)
            }
        }
        // The books have a separate state view, so a book failure or empty ranking leaves the tab
        // list usable.
        mStateHelper = DefaultStateHelper(mBinding.rankingState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DispatchClickListener(this@RankingFragment, 16))
        }
        mBinding.rankingTabList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rankingTabList.adapter = mRankingTabAdapter
        mRankingTabAdapter.setOnItemClickListener(MultiListener(this, 7))

        mController.selectListener = { showSelectPopup(it) }
        // The position passed by the controller is not used. The book id is sent as text, together
        // with the source name.
        mController.bookClickListener = { book, _ ->
            BookDetailActivity.start(requireContext(), book.bookId.toString(), "ranking")
        }
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.rankingList.layoutManager = layoutManager
        mBinding.rankingList.setController(mController)
        // Each fetch triggered by scrolling marks a load as running and asks for the page after
        // the last one requested. For example, after page 2 the next fetch asks for page 3. The
        // book subscriber clears the mark on any result.
        loadMoreListener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                setIsLoadMore(true)
                loadRanking(mViewModel.page + 1)
            }
        }
        mBinding.rankingList.addOnScrollListener(loadMoreListener)
        mBinding.rankingRefresh.setOnRefreshListener(ActivityCenterRefreshListener(this, 3))

        // Subscribed before requestTabs is called below. Both subjects are PublishSubjects and do
        // not replay, so a result sent before subscribing would be lost.
        addDisposable {
            mViewModel.tabsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every tab result, a failure included, stops the pull-to-refresh spinner.
                    mBinding.rankingRefresh.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mTabStateHelper.showContent()
                            // showTabs gets only a non-empty list here, because requestTabs maps
                            // an empty list to the empty state.
                            showTabs(it.data.orEmpty())
                        }
                        ResourceState.Empty -> mTabStateHelper.showEmpty()
                        is ResourceState.Error -> mTabStateHelper.showError(state.message)
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            mViewModel.booksSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.rankingRefresh.isRefreshing = false
                    // Any result, a failure included, ends the running load, so a failed page does
                    // not block later scroll fetches.
                    loadMoreListener.setIsLoadMore(false)
                    // A failure on a page after the first keeps the books already shown and
                    // changes nothing. Only a first-page failure replaces the list with the error
                    // view.
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mStateHelper.showContent()
                            // A full page means more may follow. With PAGE_SIZE 20, a page of 20
                            // books keeps loading on, while a page of 13 stops it.
                            loadMoreListener.setHasMoreData(it.data.orEmpty().size >= RankingViewModel.PAGE_SIZE)
                            // mViewModel.page is the page last requested, because requestRanking
                            // sets it before loading. So page 1 replaces the rows and later pages
                            // append to them.
                            mController.setBooks(it.data.orEmpty(), mViewModel.page)
                        }
                        ResourceState.Empty -> {
                            // Clears any books still held, as page 1 does, so old rows do not
                            // return when content is next shown.
                            mController.setBooks(emptyList(), 1)
                            mStateHelper.showEmpty()
                        }
                        is ResourceState.Error -> if (mViewModel.page <= 1) mStateHelper.showError(state.message)
                        else -> {
                        }
                    }
                }
        }
        // The first tab request. Its result drives the first book load through showTabs.
        mTabStateHelper.showLoading()
        mViewModel.requestTabs(mTag.value)
    }

    /**
     * The first tab list selects the tab (and option) of the ranking type asked for, else the
     * first; later lists keep the selection.
     */
    private fun showTabs(tabs: List<RankingTab>) {
        // The adapter is empty only before the first tab list is shown, so the type argument is
        // applied just once.
        val first = mRankingTabAdapter.data.isEmpty()
        if (first) {
            val type = arguments?.getString("type").orEmpty()
            // Every tab is scanned, and the last tab holding an option of that type wins. For
            // example, type "x" at option 2 of tab 0 and option 0 of tab 3 selects tab 3, option
            // 0. An empty or unmatched type keeps the current choice.
            tabs.forEachIndexed { i, tab ->
                val option = tab.rankingSelectList.indexOfFirst { it.rankType == type }
                if (type.isNotEmpty() && option >= 0) {
                    mTabPosition = i
                    mSelectPosition = option
                }
            }
        }
        // A later, shorter tab list can leave the old index past its end. The choice then falls
        // back to the first tab and its default option.
        if (mTabPosition >= tabs.size) {
            mTabPosition = 0
            mSelectPosition = DEFAULT_VALUE
        }
        // Set before setNewData, so the rows bound by it draw the right tab as selected.
        mRankingTabAdapter.selectedPosition = mTabPosition
        mRankingTabAdapter.setNewData(tabs)
        val tab = tabs[mTabPosition]
        // Only the first option list seen for a position is cached, and later tab lists do not
        // replace it. showSelectPopup reads only this cache, so a tab never current in showTabs
        // has no popup.
        if (rankingSelectCache.get(mTabPosition) == null) {
            rankingSelectCache.put(mTabPosition, tab.rankingSelectList)
        }
        // The right side shows the chosen option's title only when the tab has more than one
        // option. With a single option there is nothing to choose, so it stays blank.
        mController.setRightTitleView(
            RankingTitle(
                tab.rankTypeTitle,
                if (tab.rankingSelectList.size > 1) tab.rankingSelectList[mSelectPosition].rankTitle else "",
                4
            )
        )
        // Every tab list, cached or fresh, reloads the ranking from the page argument. That
        // argument is 1 when it is absent or there are no arguments.
        loadRanking(arguments?.getInt("page", 1) ?: 1)
    }

    /** The options of the current tab, under the title row; a click goes to ClickHandler. */
    private fun showSelectPopup(anchor: View) {
        // Nothing opens while the current tab has no cached options, or when it has only one.
        val list = rankingSelectCache.get(mTabPosition) ?: return
        if (list.size <= 1) return
        val content = layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
        val popListView = content.findViewById<LinearLayout>(R.id.ranking_pop_view)
        list.forEachIndexed { i, select ->
            val item = layoutInflater.inflate(R.layout.ranking_pop_item_tab, popListView, false) as TextView
            item.text = select.rankTitle
            // The chosen option is drawn in the selected tab colour and the others in the normal
            // colour, matching the tab list.
            item.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == mSelectPosition) R.color.color_rank_tab_select_text else R.color.color_rank_pop_normal_text
                )
            )
            item.setOnClickListener(ClickHandler(popListView, list, this, 1))
            popListView.addView(item)
        }
        // A new focusable popup is built on each call. mPopWindow is replaced, so only the latest
        // popup is dismissed in onDestroyView.
        mPopWindow = RankingSelectPopup(
            PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true),
            anchor
        )
        mPopWindow.show()
    }

    /** Loads the given page of the current tab's chosen ranking. */
    fun loadRanking(page: Int) {
        // Returns without loading when no tabs are shown yet or the index is past the list.
        val tab = mRankingTabAdapter.data.getOrNull(mTabPosition) ?: return
        // For example, mSelectPosition 3 on a tab with two options loads the first option. A tab
        // with no options loads nothing.
        val select = tab.rankingSelectList.getOrNull(mSelectPosition) ?: tab.rankingSelectList.firstOrNull() ?: return
        // Only a first page swaps the list for the loading view. Later pages load beneath the rows
        // already shown.
        if (page == 1) mStateHelper.showLoading()
        mViewModel.requestRanking(tab, select.rankId, page)
    }

    // The merged click classes call loadRanking under these names too.
    fun loadPage(page: Int) = loadRanking(page)

    fun refreshRanking(page: Int) = loadRanking(page)

    fun updateSelection(page: Int) = loadRanking(page)

    override fun onDestroyView() {
        // Dismissed here so that a popup still open does not outlive the view it is anchored to.
        if (::mPopWindow.isInitialized) mPopWindow.window.dismiss()
        super.onDestroyView()
    }

    /** The tabs; the selected one is drawn in the selected colour. */
    class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_item_book_tab) {
        /**
         * Set by showTabs before the data is replaced. Rows compare their adapter position with it
         * when bound, so a change shows only after the rows are bound again.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: RankingTab) {
            val view = helper.itemView as TextView
            view.text = item.rankTypeTitle
            view.isSelected = helper.adapterPosition == selectedPosition
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (view.isSelected) R.color.color_rank_tab_select_text else R.color.color_rank_pop_normal_text
                )
            )
        }
    }

    /** The drop-down of a tab's options, under the view that opened it. */
    class RankingSelectPopup(val window: PopupWindow, private val anchor: View) {
        fun show() {
            // Skips the call while this window is already open, so it is not shown twice.
            if (!window.isShowing) window.showAsDropDown(anchor)
        }
    }
}
