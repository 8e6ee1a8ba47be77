/*
 * Backs a dialog built on a fixed list of books. On creation, it asks bookRepository for the given
 * book ids in the background when the list is not empty. It also feeds every bookshelf snapshot,
 * reduced to its bookIds, into bookshelfIdsSubject, which replays the latest list to late
 * subscribers. addToLibrary adds one book to the default library and emits true on
 * alreadyInLibrarySubject when the resolved error code is -3. Every subscription goes into one
 * CompositeDisposable that is cleared in onCleared.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.model.Book

class RecommendDialogViewModel(
    val books: List<Book>,
    private val bookRepository: BookDataRepository,
) : ViewModel() {

    private val userRepository: BookShelfDataRepository =
        RepositoryProvider.getChapterRepository()
    private val disposables = CompositeDisposable()

    val bookshelfIdsSubject = BehaviorSubject.create<List<Int>>()
    val alreadyInLibrarySubject = PublishSubject.create<Boolean>()

    init {
        // An empty books list is dropped by filter, so no repository call is made.
        val firstBook =
            Single.create<List<Book>> { it.onSuccess(books) }.filter { it.isNotEmpty() }.map { it.map { it.id } }
        disposables.add(firstBook.flatMapSingle {
            bookRepository.getBookIds(it.toIntArray(), true)
        }.subscribeOn(Schedulers.io()).subscribe())

        val libraryFlowable = userRepository.getBookShelfAll()
            .subscribeOn(Schedulers.io()).map { i -> i.map { it.bookShelf.bookId } }
        // Each emission of getBookShelfAll replaces the cached id list.
        disposables.add(libraryFlowable.doOnNext {
            bookshelfIdsSubject.onNext(it)
        }.subscribe())
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun addToLibrary(id: Int) {
        disposables.add(userRepository.addToDefaultLibrary(id)
            .subscribeOn(Schedulers.io()).doOnError {
                // Only this error code produces an emission. Other errors emit nothing on either
                // subject.
                if (com.elritix.common.transform.ExceptionTransform.resolveError(it).code == -3) {
                    alreadyInLibrarySubject.onNext(true)
                }
            }
            .subscribe())
    }

    /**
     * Builds only RecommendDialogViewModel, passing the books and the repository from
     * RepositoryProvider. Asking for any other class throws ClassCastException.
     */
    class Factory(
        private val books: List<Book>,
    ) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                return RecommendDialogViewModel(
                    books,
                    RepositoryProvider.getBookRepository()
                ) as T
            }
            throw ClassCastException("not ActionTypeSixViewModel class")
        }
    }
}
