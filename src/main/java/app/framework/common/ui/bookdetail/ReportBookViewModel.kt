/*
 * Sends chapter reports, comment reports and block-user requests through the repository and
 * publishes each outcome on a BehaviorSubject for the UI to observe. Each stream maps a reply to a
 * Success Resource and turns an error into an Error Resource carrying the client error code and
 * description. As a result the subjects never receive onError and stay usable for later calls.
 * Every subscription goes into one CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import repository.BookReportRepository
import result.Resource
import result.ResourceState

class ReportBookViewModel(
    bookReportDataRepository: BookReportDataRepository
) : ViewModel() {

    val bookReportRepository: BookReportRepository = bookReportDataRepository

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubject replays the latest Resource to a subscriber that attaches after the request
     * finished.
     */
    val chapterIssueResult: BehaviorSubject<Resource<MessageResult>> = BehaviorSubject.create()

    val commentReportResult: BehaviorSubject<Resource<ChapterReport>> = BehaviorSubject.create()

    val blockUserResult: BehaviorSubject<Resource<Triple<Int, Int, MessageResult>>> = BehaviorSubject.create()

    /**
     * Always builds a ReportBookViewModel whatever modelClass asks for; the unchecked cast means a
     * different requested class fails only where the result is used.
     */
    class ReportBookViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReportBookViewModel(RepositoryProvider.getBookReportRepository()) as T
        }
    }

    /**
     * The type string is passed to the repository unchanged; the outcome goes only to
     * chapterIssueResult.
     */
    fun reportChapterIssues(chapterId: Int, type: String) {
        val disposable = bookReportRepository.reportBook(chapterId, type)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null) }
            .doOnSuccess { chapterIssueResult.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Reports the comment for the chosen issue type; the result goes to commentReportResult.
     */
    fun reportComment(commentId: Int, issueType: Int) {
        // The mapper and the sink do the same work as the inline map and doOnSuccess lambdas in
        // the other methods.
        val disposable = bookReportRepository.reportComment(commentId, issueType)
            .map(ReportCommentMapper::invoke)
            .onErrorReturn { Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null) }
            .subscribe(ReportCommentSink(this)::invoke)
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so results that arrive after clearing are not
        // published.
        disposables.dispose()
    }

    /**
     * Position and commentId are not sent; they are echoed back in the Triple so the observer can
     * find the affected row, while only blockUserId goes to the repository.
     */
    fun blockUser(position: Int, commentId: Int, blockUserId: String) {
        val result = bookReportRepository.blockUser(blockUserId)
            .map { Resource(ResourceState.Success, Triple(position, commentId, it)) }
            .onErrorReturn { Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null) }
        val disposable = result.doOnSuccess { blockUserResult.onNext(it) }.subscribe()
        disposables.add(disposable)
    }
}
