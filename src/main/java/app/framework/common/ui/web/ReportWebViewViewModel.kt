/*
 * Submits web error reports and publishes each outcome to reportResultSubject as a Resource. A
 * successful report carries the MessageResult. A failed one carries the error code and description
 * from asClientError and no data. Because the subject is a BehaviorSubject, a screen that
 * subscribes after the request finishes still receives the latest outcome.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.io.File

import result.Resource
import result.ResourceState
import app.reader.model.MessageResult

class ReportWebViewViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val issueReportRepository = RepositoryProvider.getIssueReportRepository()

    val reportResultSubject = BehaviorSubject.create<Resource<MessageResult>>()


    /**
     * dispose() also cancels any report still in flight.
     */
    override fun onCleared() = disposables.dispose()

    fun reportChapterIssues(
        content: String,
        feedbackType: String?,
        picture: File?
    ) {
        // Each call adds its own subscription. onErrorReturn turns failures into an Error value,
        // so reportResultSubject receives an item and never onError.
        disposables.add(
            issueReportRepository.reportWebError(content, feedbackType, picture)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null) }
                .doOnSuccess { reportResultSubject.onNext(it) }
                .subscribe()
        )
    }

    class ReportWebViewViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReportWebViewViewModel() as T
        }
    }
}
