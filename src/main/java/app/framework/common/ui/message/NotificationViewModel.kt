/*
 * Loads and deletes notification messages of one type through UserDataRepository and puts the
 * results on BehaviorSubjects, so a late subscriber still gets the latest value. Creating the view
 * model emits Loading and requests the list. Subscriptions go into disposables and are cleared in
 * onCleared. Factory builds it with the repository from RepositoryProvider and the given type.
 */
package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.MessageList
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

class NotificationViewModel(
    val repository: UserDataRepository,
    val messageType: Int
) : ViewModel() {

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                return NotificationViewModel(
                    repository = RepositoryProvider.getUserRepository(),
                    messageType = type
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }

    val messageListSubject =
        BehaviorSubject.create<Resource<MessageList>>()

    /**
     * Filled by MoreMessageSuccessHandler and MoreMessageErrorHandler, not by code in this class.
     */
    val moreMessageSubject =
        BehaviorSubject.create<Resource<MessageList>>()

    val deleteResultSubject = BehaviorSubject.create<MessageResult>()

    /**
     * Emits the ids only after a successful delete, right after deleteResultSubject, so observers
     * can drop those rows.
     */
    val deletedIdsSubject = BehaviorSubject.create<IntArray>()

    val disposables = CompositeDisposable()

    fun deleteMessages(ids: IntArray) {
        val subscribe = repository.batchDeleteMessageList(ids)
            .doOnSuccess {
                deleteResultSubject.onNext(it)
                deletedIdsSubject.onNext(ids)
            }
            .doOnError {
                // A failure becomes a MessageResult with the resolved code and description, so
                // deleteResultSubject gets a value on success and on failure.
                deleteResultSubject.onNext(MessageResult(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc))
            }
            .subscribe()
        disposables.add(subscribe)
    }

    fun requestMessageList(isRefresh: Boolean) {
        // Only a refresh emits Loading. Otherwise the previous value stays until the result
        // arrives.
        if (isRefresh) messageListSubject.onNext(Resource(ResourceState.Loading, null))
        val disposable = repository.newMessageList(messageType, 0)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc), null) }
            .doOnSuccess { messageListSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * init runs after the property initialisers above it, so the subjects and disposables exist
     * before the first request.
     */
    init {
        requestMessageList(true)
    }
}
