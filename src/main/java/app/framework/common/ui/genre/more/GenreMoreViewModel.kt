/*
 * Holds the genre-more screen's data for one group id. On creation it loads the first page of
 * books and, separately, the filter options, pushing each result into a subject as a Resource.
 * requestGenreList resets offset and emits Loading before searching. On completion, offset becomes
 * the page's nextPage, or 0 when the Resource carries no data. firstFilter and secondFilter must
 * be set before requestGenreList to affect the query. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.Book
import app.reader.model.SearchFilter as BookFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.model.PaginatedResult
import result.Resource
import result.ResourceState

class GenreMoreViewModel(
    private val groupId: String
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val searchRepository = RepositoryProvider.getSearchRepository()

    /**
     * A BehaviorSubject replays its last value, so a view subscribing after the filter request
     * finishes still receives it.
     */
    val searchFilterState = BehaviorSubject.create<Resource<BookFilter>>()
    /**
     * Because this is a PublishSubject, states emitted before the view subscribes are not
     * delivered, including the Loading sent from init.
     */
    val genreListState = PublishSubject.create<Resource<PaginatedResult<Book>>>() // List of genre books

    var offset = 0

    var firstFilter: Pair<Int, String>? = null

    var secondFilter: Pair<Int, String>? = null

    init {
        requestGenreList()

        disposables.add(
            searchRepository.requestBooks(groupId = groupId)
                .map<Resource<BookFilter>> { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { searchFilterState.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    val moreResultState = PublishSubject.create<Resource<PaginatedResult<Book>>>()

    fun requestGenreList() {
        offset = 0
        genreListState.onNext(Resource(ResourceState.Loading, null))
        disposables.add(
            searchRepository
                .searchBook("", offset, groupId, null, null, null, firstFilter?.first, secondFilter?.first)
                .map<Resource<PaginatedResult<Book>>> {
                    when {
                        it.total == 0 -> Resource(ResourceState.Empty, null)
                        // This is checked only after the empty case. For example, total 8 with
                        // nextPage -1 yields Complete with null data, which then sets offset to 0.
                        it.nextPage?.let { id -> id < 0 } == true -> Resource(ResourceState.Complete, null)
                        else -> Resource(ResourceState.Success, it)
                    }
                }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess {
                    genreListState.onNext(it)
                    offset = it.data?.nextPage ?: 0
                }
                .subscribe()
        )
    }


    class ViewModelFactory(private val groupId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                return GenreMoreViewModel(groupId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
