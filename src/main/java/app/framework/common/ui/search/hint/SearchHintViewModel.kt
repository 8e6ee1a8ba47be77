/*
 * Keeps the search hint screen's state in three BehaviorSubjects fed from the search repository:
 * recent history keywords, the repository's update stream, and hot books. Construction calls
 * refresh, which clears earlier subscriptions and subscribes again. Each subject replays its
 * latest value to any later observer. Stream errors are swallowed, so a subject keeps its last
 * value. The nested factory builds the model from RepositoryProvider.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.RecommendRepository
import com.elritix.data.search.SearchDataRepository

import api.BookApi

import app.reader.model.SearchRecommendResult

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class SearchHintViewModel constructor(searchRepository: SearchDataRepository, recommendRepository: RecommendRepository) :
    ViewModel() {

    val repository: SearchDataRepository = searchRepository

    val disposables = CompositeDisposable()

    val historyKeywords: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val hotKeywords: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val recommendBooks: BehaviorSubject<SearchRecommendResult> = BehaviorSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // The streams of an earlier refresh are dropped, so the history is observed once.
        disposables.clear()
        // Only five history entries are requested.
        disposables.add(repository.observeHistory(5).toObservable().subscribe({
            historyKeywords.onNext(it)
        }, { }))
        disposables.add(repository.observeUpdates().subscribe({
            hotKeywords.onNext(it)
        }, { }))

        // Subscribers get a copy of each result rather than the object the repository emitted.
        disposables.add(repository.searchHotBook().toObservable().subscribe({ books ->
            recommendBooks.onNext(books.copy())
        }, { }))
    }

    /**
     * Clearing here ends all three repository subscriptions once the model is discarded.
     */
    override fun onCleared() {
        disposables.clear()
    }

    class SearchHintViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class falls through to the exception below.
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                return SearchHintViewModel(
                    RepositoryProvider.getSearchRepository(),
                    RepositoryProvider.getFeedRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
