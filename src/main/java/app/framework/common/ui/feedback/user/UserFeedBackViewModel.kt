/*
 * Loads chunks of user feedback from the repository and publishes each outcome as a Resource on
 * feedListSubject, which keeps the latest value for new subscribers. The first chunk is requested
 * as soon as the ViewModel is built, and every request's subscription is disposed when the
 * ViewModel is cleared.
 */
package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import repository.UserRepository
import io.reactivex.subjects.BehaviorSubject
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import result.Resource
import result.ResourceState
import result.code
import result.desc
import domain.UserFeed as BookExtra

class UserFeedBackViewModel(repository: UserDataRepository) : ViewModel() {
    private val repository: UserRepository = repository
    val feedListSubject = BehaviorSubject.create<Resource<List<BookExtra>>>()
    private val disposables = CompositeDisposable()

    init {
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Callers pass 0 to reload and the loaded row count to get the next chunk. An error becomes an
     * Error resource instead of ending the subject, and an empty list is sent as Loading with no
     * data.
     */
    fun requestFeedListList(page: Int) {
        disposables.add(
            repository.getUserFeedList(page)
                .map<Resource<List<BookExtra>>> {
                    if (!it.isEmpty()) {
                        Resource(ResourceState.Success, it)
                    } else {
                        Resource(ResourceState.Loading, null)
                    }
                }.onErrorReturn {
                    Resource(ResourceState.Error(it.code(), it.desc()), null)
                }
                .doOnSuccess {
                    feedListSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /**
     * Builds the ViewModel with the repository from RepositoryProvider; a request for any other
     * class throws.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) {
                return UserFeedBackViewModel(
                    RepositoryProvider.getUserRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
