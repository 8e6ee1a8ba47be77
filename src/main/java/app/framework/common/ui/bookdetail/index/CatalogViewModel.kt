/*
 * Holds the catalog state for one book and publishes it through subjects the screen can observe.
 * Construction starts three loads: the current user, the book followed by its chapter list, and
 * the set of locally cached chapter ids. Subscription ids load only when requestSubscriptionIds is
 * called. Every Rx subscription, including the catalog request nested inside the book request,
 * goes into one CompositeDisposable that onCleared clears.
 */
package app.framework.common.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.Book
import app.reader.model.ChapterItem
import domain.BookSubscription
import domain.User
import result.Resource
import result.ResourceState

class CatalogViewModel(
    private val bookId: Int,
    private val userRepository: UserDataRepository,
    private val bookRepository: BookDataRepository
) : ViewModel() {

    /**
     * Supplies the book id and both repositories from RepositoryProvider. A requested class that
     * CatalogViewModel cannot be assigned to throws IllegalArgumentException.
     */
    class CatalogViewModelFactory(private val id: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                return CatalogViewModel(
                    id,
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * BehaviorSubjects replay their latest value, so a view that subscribes after a load has
     * finished still receives it.
     */
    val bookSubject = BehaviorSubject.create<Book>()
    val catalogSubject = BehaviorSubject.create<List<ChapterItem>>()
    val cachedChapterIds = BehaviorSubject.create<Set<String>>()
    val subscriptionIds = BehaviorSubject.create<BookSubscription>()
    val userSubject = BehaviorSubject.create<User>()

    private val errorSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        RepositoryProvider.getChapterRepository()
        disposable.add(
            userRepository.rxUser()
                .doOnNext { userSubject.onNext(it) }
                .subscribe()
        )
        loadCatalog(false)
        disposable.add(
            bookRepository.getCachedChapterIds(bookId)
                .map { ids -> (ids as List<*>).mapTo(LinkedHashSet<String>()) { it.toString() } as Set<String> }
                .doOnNext { cachedChapterIds.onNext(it) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
    }

    /**
     * Disposes every stored subscription, so loads still running when the screen goes away stop.
     */
    override fun onCleared() = disposable.clear()

    /**
     * Fetches which chapters of the book the user has bought (or the whole book) for
     * subscriptionIds.
     */
    fun requestSubscriptionIds() {
        disposable.add(
            bookRepository.getSubscriptionChapterIds(bookId)
                // The ids are saved to the database on the way, which Room refuses on the main thread.
                .subscribeOn(Schedulers.io())
                .doOnSuccess { subscriptionIds.onNext(it) }
                .subscribe()
        )
    }

    fun loadCatalog(refresh: Boolean) {
        disposable.add(
            bookRepository.getBook(bookId, refresh)
                .doOnSuccess {
                    bookSubject.onNext(it)
                    // The catalog is forced to reload when the book's update time differs from its
                    // latest chapter update, or when the caller asked for a refresh. With equal
                    // times, loadCatalog(false) passes false.
                    val forceRefresh = it.updateTime != it.latestChapterUpdate || refresh
                    disposable.add(
                        bookRepository.getChapterCatalog(bookId, forceRefresh)
                            .doOnSuccess { catalog -> catalogSubject.onNext(catalog) }
                            .doOnError { error ->
                                val response = error.asClientError()
                                errorSubject.onNext(
                                    Resource(ResourceState.Error(response.code, response.desc), null)
                                )
                            }
                            .subscribe()
                    )
                }
                .subscribe()
        )
    }
}
