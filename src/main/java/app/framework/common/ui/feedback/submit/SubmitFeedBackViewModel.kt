package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.CrashReportMapper
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import app.remote.SettingsApi
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.MessageResult

/**
 * 反馈提交
 *
 */
class SubmitFeedBackViewModel(
    repository: UserDataRepository
) : ViewModel() {

    private val repository: SettingsApi = repository

    private val disposables = CompositeDisposable()

    val feedSubject = io.reactivex.subjects.a_2<MessageResult>()

    fun postFeed(
        content: String,
        bookId: Int,
        feedType: Int,
        phoneInfo: String,
        images: List<ByteArray>
    ) {
        // The subscription is kept so onCleared can stop an upload still in progress.
        disposables.add(
            repository.updateSettings(
                content,
                bookId,
                feedType,
                phoneInfo,
                images
            )
                .onErrorReturn(CrashReportMapper(1))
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
