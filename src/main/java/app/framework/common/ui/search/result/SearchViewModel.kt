/*
 * Runs keyword searches for the search screen and publishes the results through Rx subjects that
 * the UI subscribes to. Typed text goes into keywordSubject, where blank text is dropped and the
 * rest is sampled. Each sampled keyword reaches search, which restarts paging at zero and emits
 * Loading, then Success or an error, on searchResultsSubject. requestMoreSearchBook reuses the
 * stored keyword, the page counter and the sort, category and status filters to put further pages
 * on bookResultsSubject. All subscriptions except the search_hint one started in init live in one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import api.BookApi

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.RecommendRepository
import com.elritix.data.search.SearchDataRepository

import app.reader.model.SearchFilter
import app.reader.model.Book
import app.reader.model.SearchBook

import group.deny.app.analytics.AnalyticsHolder

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.reader.model.PaginatedResult
import app.reader.model.Recommend

import result.Resource
import result.ResourceState

class SearchViewModel(
    searchRepository: SearchDataRepository,
    recommendRepository: RecommendRepository
) : ViewModel() {

    internal val repository: SearchDataRepository = searchRepository

    internal val disposables = io.reactivex.disposables.CompositeDisposable()

    val hotWordsSubject: io.reactivex.subjects.BehaviorSubject<Recommend> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Carries only the first page of each new search.
     */
    val searchResultsSubject: PublishSubject<Resource<PaginatedResult<Book>?>> =
        PublishSubject.create()

    val searchSuggestionsSubject: PublishSubject<Pair<String, List<SearchBook>>> =
        PublishSubject.create()

    /**
     * Carries the pages that requestMoreSearchBook fetches, including their errors.
     */
    val bookResultsSubject: PublishSubject<Resource<PaginatedResult<Book>?>> =
        PublishSubject.create()

    val recommendationsSubject: PublishSubject<Resource<SearchFilter?>> =
        PublishSubject.create()

    /**
     * As a BehaviorSubject, it replays the latest search_hint recommendation from init to
     * subscribers that arrive late.
     */
    val filterSubject: io.reactivex.subjects.BehaviorSubject<Recommend> =
        io.reactivex.subjects.BehaviorSubject.create()

    val keywordSubject = PublishSubject.create<String>()

    /**
     * The index of the next page to request. It is reset to 0 when a search starts and goes up by
     * one after each successful page.
     */
    internal var currentPage = 0

    /**
     * Kept so the next search can remove it from disposables, and removing it from a
     * CompositeDisposable also disposes it, which cancels a first-page request still in flight.
     */
    internal var searchObserver: ConsumerSingleObserver<*>? = null

    private var moreSearchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Only sortFilter's second value and the first values of categoryFilter and statusFilter are
     * sent to searchBook.
     */
    var sortFilter: Pair<Int, String>? = null

    var categoryFilter: Pair<Int, String>? = null

    var statusFilter: Pair<Int, String>? = null

    /**
     * The last keyword whose first page succeeded; requestMoreSearchBook pages through this value
     * and not through the text typed most recently.
     */
    internal var keyword: String = ""

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        FlowableDoOnEach(
            recommendRepository.getRecommendWithCache("search_hint", null, null),
            { recommend: Recommend -> filterSubject.onNext(recommend) },
            Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()

        // Typed keywords are sampled once per second before they trigger a search.
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFilter(keywordSubject) { name: String -> name.isNotBlank() }
                    .sample(1000L, TimeUnit.MILLISECONDS),
                { name: String -> search(name) },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * Pending first-page and load-more requests are disposed first, so their late results cannot
     * reach the subjects mixed with the new search.
     */
    fun search(keyword: String) {
        searchObserver?.let { disposables.remove(it) }
        moreSearchDisposable?.let { disposables.remove(it) }
        val observer = ConsumerSingleObserver<Resource<PaginatedResult<Book>?>>(
            Functions.emptyConsumer(), Functions.ERROR_CONSUMER
        )
        searchObserver = observer
        currentPage = 0
        // Loading is emitted before the request starts, so the UI can show progress at once.
        searchResultsSubject.onNext(Resource(ResourceState.Loading, null))
        // onErrorReturn wraps the whole chain, so a repository failure becomes Resource.error on
        // searchResultsSubject rather than reaching the observer's error consumer.
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess<Resource<PaginatedResult<Book>?>>(
                io.reactivex.internal.operators.single.SingleOnErrorReturn(
                    io.reactivex.internal.operators.single.SingleMap(
                        io.reactivex.internal.operators.single.SingleDoOnSuccess(
                            repository.searchBook(
                                keyword,
                                currentPage,
                                null,
                                "7",
                                true,
                                sortFilter?.second,
                                categoryFilter?.first,
                                statusFilter?.first
                            )
                                // Saves the keyword and, for a new keyword, asks for its filter options.
                                .doOnSuccess(SearchViewModelRequestSearchResultSearchBook1(this, keyword))
                        ) {
                            // This runs only on success, so the keyword is stored and currentPage
                            // moves from 0 to 1; a failed search leaves the previous keyword and
                            // page 0 in place.
                            this.keyword = keyword
                            currentPage++
                        }
                    ) { Resource(ResourceState.Success, it) },
                    { Resource.error(it) },
                    null
                )
            ) { searchResultsSubject.onNext(it) }
                .subscribeWith(observer)
        )
        // The search is counted once per call, whether or not the request later succeeds.
        AnalyticsHolder.mAnalytics.onSearch()
    }

    /**
     * Each call requests page currentPage with the current filters. The page counter advances only
     * on Success, so if page 2 fails, the next call asks for page 2 again.
     */
    fun requestMoreSearchBook() {
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess<Resource<PaginatedResult<Book>?>>(
                io.reactivex.internal.operators.single.SingleOnErrorReturn(
                    io.reactivex.internal.operators.single.SingleMap(
                        repository.searchBook(
                            keyword,
                            currentPage,
                            null,
                            "7",
                            true,
                            sortFilter?.second,
                            categoryFilter?.first,
                            statusFilter?.first
                        )
                    ) { Resource(ResourceState.Success, it) },
                    { Resource.error(it) },
                    null
                )
            ) {
                if (it.state is ResourceState.Success) {
                    currentPage++
                }
                bookResultsSubject.onNext(it)
            }
                .subscribe().also { moreSearchDisposable = it }
        )
    }

    /** Keeps the keyword in the search history. */
    fun searchLibraryFromLocal(keyword: String): io.reactivex.Completable =
        io.reactivex.Completable.fromAction { repository.saveKeyword(keyword) }

    /**
     * Builds the view model from the search and feed repositories in RepositoryProvider, and
     * rejects any class that SearchViewModel cannot be assigned to.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return SearchViewModel(
                RepositoryProvider.getSearchRepository(),
                RepositoryProvider.getFeedRepository()
            ) as T
        }
    }
}
