/*
 * Pushes the signed-in user's reading records to the cloud history as one job. It ends early with
 * success when no one is signed in or nothing qualifies. Otherwise it builds strings from the book
 * repository's browse records and makes a single blocking save, whose error decides the result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Pushes the signed-in user's local reading records (one per book) to the cloud history, each as
 * "bookId_chapterId_position".
 */
class BookHistoryPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A user id of 0 or below means no one is signed in, so the job succeeds without work.
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        val bookRepository = RepositoryProvider.getBookRepository()
        // Records with chapterId 0 or below are dropped. Book 7, chapter 12, position 340 becomes
        // "7_12_340".
        val histories = bookRepository.getBrowseRecords()
            .filter { it.chapterId > 0 }
            .mapTo(ArrayList()) { "${it.bookId}_${it.chapterId}_${it.chapterPosition}" }
        if (histories.isEmpty()) return@coroutineScope Result.success()
        // blockingGet on the Completable gives the error, or null on success, and any error fails
        // the job.
        val error = bookRepository.saveCloudHistory(histories).ignoreElement().blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
