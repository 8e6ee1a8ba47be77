package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.BookAndExtension
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository

/**
 * The reading history of the signed-in user for [HistoryFragment]: each list the store holds goes
 * to [history], and each deletion's outcome to [deleteResult]. Construction starts watching.
 */
class HistoryViewModel(
    private val repository: BookRepository
) : ViewModel() {

    val history = BehaviorSubject.create<List<BookAndExtension>>()

    val deleteResult = PublishSubject.create<Boolean>()

    private val disposables = CompositeDisposable()

    private val historyDisposables = CompositeDisposable()

    init {
        requestHistory()
    }

    /** Watches the stored history again; a failure shows as an empty list. */
    fun requestHistory() {
        historyDisposables.clear()
        @Suppress("UNCHECKED_CAST")
        historyDisposables.add(
            (repository.getBookHistorys() as Flowable<List<BookAndExtension>>)
                .subscribeOn(Schedulers.io())
                .subscribe({ history.onNext(it) }, { history.onNext(emptyList()) })
        )
    }

    /**
     * Removes [bookIds] from the reading history; with [alsoRemoveBooks] they also leave the
     * shelf. [deleteResult] hears true once done, false on a failure.
     */
    fun deleteHistory(bookIds: List<Int>, alsoRemoveBooks: Boolean) {
        disposables.add(
            Completable.fromAction {
                val userId = RepositoryProvider.getUserId()
                bookIds.forEach { bookId ->
                    repository.removeReadLog(bookId)
                    if (alsoRemoveBooks) {
                        RepositoryProvider.store.database.holder.database.bookDao().deleteBook(userId, bookId)
                    }
                }
                // The cloud history (readlog.delete) loses them too, or the next pull brings them back.
                if (userId > 0 && bookIds.isNotEmpty()) RepositoryProvider.getBookRepository().deleteCloudHistory(ArrayList(bookIds.map { "$it" })).blockingGet()
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ deleteResult.onNext(true) }, { deleteResult.onNext(false) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        historyDisposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HistoryViewModel(RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
