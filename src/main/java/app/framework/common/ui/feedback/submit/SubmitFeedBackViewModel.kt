package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.CrashReportMapper
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import repository.UserRepository
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.MessageResult

/**
 * 反馈提交
 *
 */
class SubmitFeedBackViewModel(
    repository: UserDataRepository
) : ViewModel() {

    private val repository: UserRepository = repository

    private val disposables = CompositeDisposable()

    val feedSubject = BehaviorSubject.create<MessageResult>()

    fun postFeed(
        content: String,
        bookId: Int,
        feedType: Int,
        phoneInfo: String,
        images: List<ByteArray>
    ) {
        // The subscription is kept so onCleared can stop an upload still in progress.
        disposables.add(
            repository.postFeed(
                content,
                feedType,
                bookId,
                phoneInfo,
                ArrayList(images)
            )
                .onErrorReturn(CrashReportMapper(1) as Function<Throwable, MessageResult>)
                .doOnSuccess {
                    // This also runs for failures, because onErrorReturn turns an error into a
                    // MessageResult through CrashReportMapper(1).
                    feedSubject.onNext(it)
                }
                .subscribe()
        )
    }


    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a requested supertype such as ViewModel itself.
            if (modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) {
                return SubmitFeedBackViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        // clear disposes pending subscriptions but leaves the container reusable.
        disposables.clear()
    }
}
