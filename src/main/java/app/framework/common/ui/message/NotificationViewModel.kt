package app.framework.common.ui.message

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import kotlin.reflect.p_2
import model.MessageList
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

/**
 * Loads messages for one fixed type. Construction starts the first load.
 */
class NotificationViewModel(
    private val repository: UserDataRepository,
    private val type: Int
) : q0_2() {

    override fun b() {
        disposables.e()
    }

    class Factory(private val type: Int) : t0_2.b_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : q0_2> a(modelClass: Class<T>): T {
            // Only NotificationViewModel or its supertypes can be built. Any other class throws.
            if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                return NotificationViewModel(
                    repository = RepositoryProvider.userRepository,
                    type = type
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }

    val messageListSubject =
        io.reactivex.subjects.a_2<Resource<MessageList>>()

    val moreMessageSubject =
        io.reactivex.subjects.a_2<Resource<MessageList>>()

    val deleteResultSubject = io.reactivex.subjects.a_2<MessageResult>()

    val deletedIdsSubject = io.reactivex.subjects.a_2<IntArray>()

    private val disposables = io.reactivex.disposables.a_2()

    fun deleteMessages(ids: IntArray) {
        // On success, the result is published before the ids. On failure, only a result built from
        // the error's code and desc is sent, and no ids.
        val subscribe = repository.deleteMessages(ids)
            .doOnSuccess {
                deleteResultSubject.onNext(it)
                deletedIdsSubject.onNext(ids)
            }
            .doOnError {
                deleteResultSubject.onNext(MessageResult(p_2.z(it).code, p_2.z(it).desc))
            }
            .subscribe()
        disposables.b(subscribe)
    }

    fun requestMessageList(isRefresh: Boolean) {
        // Loading is emitted only for a refresh.
        if (isRefresh) messageListSubject.onNext(Resource(ResourceState.Loading, null))
        // Always passes 0. onErrorReturn turns a failure into an Error resource, so the subject
        // receives a value rather than an error.
        val disposable = repository.getMessages(type, 0)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(p_2.z(it).code, p_2.z(it).desc), null) }
            .doOnSuccess { messageListSubject.onNext(it) }
            .subscribe()
        disposables.b(disposable)
    }

    /**
     * Placed after the subjects and disposables so they are initialized before the first request
     * uses them.
     */
    init {
        requestMessageList(true)
    }
}
