/*
 * Loads the reward ranking for one book and publishes the outcome on resultSubject as a Resource.
 * An empty list gives Empty, any other list gives Success with the list, and a failure gives Error
 * with the client error's code and description. The request starts in init, and its subscription
 * is held in disposables, which onCleared disposes.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import repository.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.BookReward
import result.Resource
import result.ResourceState

class TopFansViewModel(
    val bookId: Int,
    repository: BookDataRepository
) : ViewModel() {
    val repository: BookDataRepository = repository

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubject keeps the latest Resource, so an observer that subscribes after the request
     * finishes still receives the result.
     */
    val resultSubject =
        BehaviorSubject.create<Resource<List<BookReward>>>()

    init {
        requestBookRewardList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Calling this again retries the request; each call adds another subscription to disposables
     * and emits a new Resource.
     */
    fun requestBookRewardList() {
        val bookReward = repository.getBookRewardRanking(bookId)
            .doOnSuccess {
                if (it.list.isEmpty()) {
                    resultSubject.onNext(Resource(ResourceState.Empty, null))
                } else {
                    resultSubject.onNext(Resource(ResourceState.Success, it.list))
                }
            }
            .doOnError {
                val code = it.asClientError().code
                val desc = it.asClientError().desc
                resultSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .subscribe()
        disposables.add(bookReward)
    }

    /**
     * Builds the view model with the book repository from RepositoryProvider. Asking for any class
     * that TopFansViewModel cannot be assigned to throws IllegalArgumentException.
     */
    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                val repository = RepositoryProvider.getBookRepository()
                return TopFansViewModel(bookId, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
