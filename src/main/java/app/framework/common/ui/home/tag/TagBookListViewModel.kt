package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.Book
import app.reader.model.PaginatedResult
import app.reader.model.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import result.Resource
import result.ResourceState

/**
 * The books of one tag, a page at a time from [offset], narrowed by the filter panel's choices:
 * [firstFilter] (tag), [secondFilter] (status) and the sort key [filterKey].
 */
class TagBookListViewModel(val tagName: String, private val sectionId: String?) : ViewModel() {

    val repository = RepositoryProvider.getSearchRepository()

    val disposables = CompositeDisposable()

    var offset = 0

    var filterKey: String? = null

    var firstFilter: Pair<Int, String>? = null

    var secondFilter: Pair<Int, String>? = null

    /** The first page (Loading, Success, Empty or Error). */
    val booksState = PublishSubject.create<Resource<PaginatedResult<Book>>>()

    /** Each further page (Success, Complete when there is none, or Error). */
    val moreBooksState = PublishSubject.create<Resource<PaginatedResult<Book>>>()

    val filterState = PublishSubject.create<Resource<SearchFilter>>()

    /** Loads the page at [offset]; callers reset it to 0 for a fresh list. */
    fun requestBooks() {
        booksState.onNext(Resource(ResourceState.Loading, null))
        disposables.add(
            search()
                .map<Resource<PaginatedResult<Book>>> {
                    if (it.items.isEmpty()) Resource(ResourceState.Empty, null) else Resource(ResourceState.Success, it)
                }
                .onErrorReturn { Resource.error(it) }
                .subscribe { it ->
                    offset = it.data?.nextPage ?: 0
                    booksState.onNext(it)
                }
        )
    }

    /** Loads the next page; a missing or negative next page means the list has ended. */
    fun requestMoreBooks() {
        disposables.add(
            search()
                .map { SearchMoreBookMapper(it) }
                .onErrorReturn { Resource.error<Any?>(it) }
                .subscribe(SearchMoreBookHandler(this)::invoke)
        )
    }

    fun requestFilter() {
        disposables.add(
            repository.requestBooks(groupId = sectionId)
                .map<Resource<SearchFilter>> { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource.error(it) }
                .subscribe { it -> filterState.onNext(it) }
        )
    }

    // The keyword is empty: the books come from the tag and the filters alone.
    private fun search() = repository.searchBook(
        "", offset, sectionId, tagName, true, filterKey, firstFilter?.first, secondFilter?.first
    )

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val tagName: String, private val sectionId: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TagBookListViewModel(tagName, sectionId) as T
    }
}
