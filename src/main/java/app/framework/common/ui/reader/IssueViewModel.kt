/*
 * Sends a chapter issue report to the read record API and, on success, runs a
 * ChapterIssueSubjectNotifier built with the chapter and issue ids. chapterIssueSubject holds id
 * pairs and replays its latest pair to each new subscriber. Every report subscription goes into
 * disposables, which onCleared disposes, so pending reports stop when the ViewModel is cleared.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.IssueReportDataRepository
import app.remote.ReadRecordApi
import kotlin.Pair

class IssueViewModel(repository: IssueReportDataRepository) : ViewModel() {
    val repository: ReadRecordApi = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val chapterIssueSubject = io.reactivex.subjects.BehaviorSubject.create<Pair<Int, Int>>()
    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(position: Int, linesCount: Int, content: String, chapterId: Int, issueId: Int, chapterText: String) {
        // The argument order differs from this method's own: getReadRecord takes chapterId before
        // content.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                repository.getReadRecord(position, linesCount, chapterId, content, chapterText),
                FunctionConsumer(ChapterIssueSubjectNotifier(this, chapterId, issueId), 1)
        ).subscribe()
        disposables.add(disposable)
    }

    class IssueViewModelFactory : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns an IssueViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = IssueViewModel(RepositoryProvider.getIssueReportRepository()) as T
    }
}
