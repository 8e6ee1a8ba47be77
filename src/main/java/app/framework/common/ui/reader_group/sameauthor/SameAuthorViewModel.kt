package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.getSameAuthorBooks
import app.reader.model.SameAuthorBooks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import result.Resource
import result.ResourceState

/**
 * The other books of a book's author, a page at a time (pages count from 1).
 */
class SameAuthorViewModel(private val bookId: String) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository = RepositoryProvider.getBookRepository()

    /** The page last loaded successfully. */
    var page = 0

    val booksState = PublishSubject.create<Resource<SameAuthorBooks>>()

    /** Page 1 starts the list again; an empty first page is the empty state. */
    fun requestBooks(page: Int) {
        disposables.add(
            repository.getSameAuthorBooks(bookId, page)
                .map<Resource<SameAuthorBooks>> {
                    if (it.list.isEmpty() && page == 1) Resource(ResourceState.Empty, null) else Resource(ResourceState.Success, it)
                }
                .onErrorReturn { Resource.error(it) }
                .subscribe { it ->
                    if (it.state == ResourceState.Success) this.page = page
                    booksState.onNext(it)
                }
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val bookId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SameAuthorViewModel(bookId) as T
    }
}
