/*
 * Shows the search explore screen: history chips, hot keyword chips and a three-column grid of
 * recommended books. All three are fed by streams from a view model shared with the host activity.
 * ensureSubscribe attaches the three streams once per view, from onViewCreated and again from
 * onResume after refresh. Each emission rebuilds its own section on the main thread. Recommended
 * books also start analytics show timers under the page name search_explore.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.framework.common.ui.comment.ClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.ranking.epoxy_models.RankingClickListener
import app.framework.common.view.actiondialog.viewmodel.MultiCallbackHandler
import app.ui.binding.HotWordItemBinding
import app.ui.binding.ItemHistorySearchBinding
import app.ui.binding.SearchHintBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import listener.MultiListener
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
class SearchHintFragment : BaseFragment<SearchHintBinding>(), ScreenAutoTracker {
    lateinit var mAdapter: SearchRecommendAdapter
    val mHotKeywords = arrayListOf<String>()
    val mHistoryKeywords = arrayListOf<String>()
    /**
     * Scoped to the host activity rather than this fragment, so the instance outlives the
     * fragment's view and is shared with other requests for it from that activity.
     */
    val mViewModel: SearchHintViewModel by lazy {
        ViewModelProvider(
            requireActivity(), SearchHintViewModel.SearchHintViewModelFactory()
        )[SearchHintViewModel::class.java]
    }
    /**
     * Scoped to this fragment and used here only for the book and recommend show timers.
     */
    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()
        )[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * Empty until the first recommend emission, then the id of the latest recommend list as text.
     */
    var recommendId: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHintBinding {
        return SearchHintBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    override fun getScreenUrl(): String {
        return "search_explore"
    }

    /**
     * The key is the literal text $title, escaped so Kotlin does not read it as a template. Its
     * value matches getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "search_explore")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads hint data; the lists stay subscribed once per view.
        mViewModel.refresh()
        ensureSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recommended books are laid out in a grid of three columns.
        mBinding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 3)
        mAdapter = SearchRecommendAdapter()
        // Each click handler set up below receives this fragment as its target. Their numeric
        // arguments are passed through as given.
        mAdapter.setOnItemClickListener(ClickDispatcher(this))
        mBinding.searchHintRecommendList.adapter = mAdapter
        mBinding.searchHintRecommendList.addItemDecoration(SearchItemDecoration())
        mBinding.root.setOnTouchListener(SearchTouchListener(this@SearchHintFragment, 0))
        mBinding.searchHotContainer.setItemClickListener(MultiCallbackHandler(this, 9))
        mBinding.searchHistoryContainer.setItemClickListener(MultiListener(this, 9)::onTagClick)
        mBinding.searchHistoryClearAll.setOnClickListener(SwitchingClickListener(this, 15))
        // Subscribing here covers the first show of the view. The later call in onResume returns
        // early while these disposables are held.
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        // The view's disposables are cleared when it is destroyed, so any left mean the lists are
        // already subscribed for this view.
        if (disposables.size() > 0) return
        // Each history emission clears the chips and inflates one per word, so the container shows
        // exactly the latest list. An empty list hides the title, the chips and the clear-all
        // button together.
        val history = mViewModel.historyKeywords
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mHistoryKeywords.clear()
                mHistoryKeywords.addAll(it)
                mBinding.searchHistoryContainer.removeAllViews()
                if (it.isEmpty()) {
                    mBinding.searchHistoryContainer.visibility = View.GONE
                    mBinding.searchHistoryTitle.visibility = View.GONE
                    mBinding.searchHistoryClearAll.visibility = View.GONE
                } else {
                    mBinding.searchHistoryTitle.visibility = View.VISIBLE
                    mBinding.searchHistoryContainer.visibility = View.VISIBLE
                    mBinding.searchHistoryClearAll.visibility = View.VISIBLE
                    it.forEach { word ->
                        val binding = ItemHistorySearchBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_history_search,
                                null,
                                false
                            )
                        )
                        // Words over 20 characters keep their first 20 and end in an ellipsis. A
                        // 25-character word becomes 20 characters plus "...", 23 in all. The click
                        // listener still receives the full word.
                        binding.historyWord.text = when {
                            word.length > 20 -> word.replaceRange(20, word.length, "...")

                            else -> word
                        }
                        binding.clickArea.setOnClickListener(
                            RankingClickListener(2, this@SearchHintFragment, word)
                        )
                        mBinding.searchHistoryContainer.addView(binding.root)
                    }
                }
            }
        // Hot keywords are rebuilt the same way, but they have no clear-all button. Single chips
        // get no click listener here; only the container has a handler.
        val hot = mViewModel.hotKeywords
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { strings ->
                mHotKeywords.clear()
                mHotKeywords.addAll(strings)
                mBinding.searchHotContainer.removeAllViews()
                if (strings.isEmpty()) {
                    mBinding.searchHotContainer.visibility = View.GONE
                    mBinding.searchHotTitle.visibility = View.GONE
                } else {
                    mBinding.searchHotTitle.visibility = View.VISIBLE
                    mBinding.searchHotContainer.visibility = View.VISIBLE
                    strings.forEachIndexed { index, keyword ->
                        val binding = HotWordItemBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_hot_search,
                                null,
                                false
                            )
                        )
                        // Only the keywords at index 0 and 1 show the hot icon.
                        binding.hotIcon.visibility =
                            if (index < 2) View.VISIBLE else View.GONE
                        binding.hotWord.text = keyword
                        mBinding.searchHotContainer.addView(binding.root)

                    }
                }
            }
        // The title is hidden when the book list is empty, but the adapter still receives that
        // list.
        val recommend = mViewModel.recommendBooks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mBinding.searchRecommendTitle.visibility =
                    if (it.books.isNotEmpty()) View.VISIBLE else View.GONE
                mBinding.searchRecommendTitle.text = it.title
                // Set before the loop, so every timer call for this emission carries the new id.
                recommendId = it.id.toString()
                mAdapter.setNewData(it.books)
                // For each book, a show timer starts with the book's position as both page and
                // group index. The recommend timer starts with index 0, so with n books it is
                // called n times, and with none it is never called.
                it.books.forEachIndexed { index, bookListItemInfo ->
                    saViewModel.startOrCancelBookShowTimer(
                        isStart = true,
                        page = "search_explore",
                        sensorData = ItemSensorData(
                            bookId = bookListItemInfo.id.toString(),
                            indexInPage = index,
                            indexInGroup = index,
                            recommendId = recommendId
                        )
                    )
                    saViewModel.startOrCancelRecommendShowTimer(
                        recommendId = recommendId, indexInPage = 0, page = "search_explore", isStart = true
                    )
                }
            }
        // Registering the three subscriptions here is what the size check at the top of this
        // method sees on later calls.
        addDisposables(history, hot, recommend)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
