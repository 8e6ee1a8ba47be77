/*
 * Loads the entries for one feed id from the user repository and pushes each outcome into a
 * BehaviorSubject that the fragment observes. A load starts in init and again on each
 * requestFeedListList call. Its subscriptions are held in a CompositeDisposable that is cleared
 * when the view model is cleared.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.comment.MultiCallback
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.BookBundle
import result.Resource
import result.ResourceState
class FeedBackDetailViewModel(
        private val repository: UserDataRepository,
        val feedId: Int
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest Resource so a subscriber that arrives after a load still receives it.
     */
    val resultSubject = BehaviorSubject.create<Resource<List<BookBundle>>>()

    init {
        requestFeedListList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestFeedListList() {
        val list = repository.getReadHistory(feedId)
                .map<Resource<List<BookBundle>>> {
                    // An empty list is sent as Loading with null data rather than Success, so the
                    // fragment never receives an empty success.
                    when {
                        it.isEmpty() -> Resource(
                                ResourceState.Loading,
                                null
                        )
                        else -> Resource(
                                ResourceState.Success,
                                it
                        )
                    }
                }
                .onErrorReturn { MultiCallback(1).apply(it) as Resource<List<BookBundle>> }
                .doOnSuccess { resultSubject.onNext(it) }
                .subscribe()
        disposables.add(list)
    }

    /**
     * Carries feedId into the constructor; a request for any class that is not assignable from
     * FeedBackDetailViewModel throws IllegalArgumentException.
     */
    class Factory(val feedId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                return FeedBackDetailViewModel(
                        RepositoryProvider.getUserRepository(),
                        feedId
                ) as T
            }
            throw  IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
