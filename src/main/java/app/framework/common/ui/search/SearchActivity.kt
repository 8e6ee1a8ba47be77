package app.framework.common.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchViewModel
import app.ui.binding.SearchActivityBinding
import group.deny.app.util.ViewUtils
import io.reactivex.disposables.Disposable

/**
 * The search screen: the query field over the hints (history, hot words, recommendations) and,
 * once a query is sent, its results. Launch extras: "keyword" searches at once, "search_type",
 * "by_search_book_footer" and "search_book_hint" (shown as the field's hint).
 */
class SearchActivity : BaseActivity() {

    val binding: SearchActivityBinding by lazy { SearchActivityBinding.inflate(layoutInflater) }

    val mViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, SearchViewModel.Factory())[SearchViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.getStringExtra("search_book_hint")?.let { binding.edtSearch.hint = it }
        binding.searchBack.setOnClickListener(MultiClickListener(this, 14))
        binding.searchClear.setOnClickListener(ClickDispatcher(this, 18))
        binding.edtSearch.onFocusChangeListener = SearchFocusChangeListener(this)
        binding.edtSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = view.text.toString().trim { it <= ' ' }
                if (keyword.isNotEmpty()) {
                    startSearch(keyword)
                }
                true
            } else {
                false
            }
        }
        // A history or hot word picked on the hints is searched as if typed.
        historyEvents = q6.EventBus.getInstance().events().ofType(HistoryEvent::class.java).subscribe {
            binding.edtSearch.setText(it.keyword)
            startSearch(it.keyword)
        }
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(binding.searchContainer.id, SearchHintFragment())
            }
            val keyword = intent.getStringExtra("keyword").orEmpty()
            if (keyword.isNotEmpty()) {
                binding.edtSearch.setText(keyword)
                startSearch(keyword)
            }
        }
    }

    private var historyEvents: Disposable? = null

    override fun onDestroy() {
        historyEvents?.dispose()
        super.onDestroy()
    }

    /**
     * Shows the results of [keyword] over the hints; back returns to the hints.
     */
    fun startSearch(keyword: String) {
        hideSoftInput()
        binding.edtSearch.clearFocus()
        // A new query replaces the results on screen instead of stacking on them.
        supportFragmentManager.popBackStack(RESULT_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.commit {
            replace(binding.searchContainer.id, SearchResultFragment.newInstance(keyword), RESULT_TAG)
            addToBackStack(RESULT_TAG)
        }
    }

    /**
     * The clear button: empties the query and goes back to the hints.
     */
    fun onClearClick() {
        binding.edtSearch.setText("")
        returnToSearch()
    }

    /**
     * Leaves the results for the hints and puts the cursor back into the query field.
     */
    fun returnToSearch() {
        supportFragmentManager.popBackStack(RESULT_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.edtSearch.requestFocus()
        ViewUtils.toggleSoftInput(binding.edtSearch, true)
    }

    fun hideSoftInput() {
        ViewUtils.toggleSoftInput(binding.edtSearch, false)
    }

    /**
     * Posted when a history or hot word is picked; [keyword] is the word.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: String): HistoryEvent {
            this.keyword = keyword
            return this
        }
    }

    companion object Launcher {
        private const val RESULT_TAG = "SearchResultFragment"

        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }

        fun start(context: Context) {
            launch(context)
        }

        fun createIntent(
            context: Context,
            keyword: String,
            searchType: Int,
            bySearchBookFooter: Boolean = false,
            searchBookHint: String? = null
        ): Intent = Intent(context, SearchActivity::class.java)
            .putExtra("keyword", keyword)
            .putExtra("search_type", searchType)
            .putExtra("by_search_book_footer", bySearchBookFooter)
            .putExtra("search_book_hint", searchBookHint)
    }
}
