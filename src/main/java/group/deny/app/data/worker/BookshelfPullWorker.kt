/*
 * Pulls the signed-in user's cloud bookshelf in one blocking call. It succeeds when no one is
 * signed in or the pull returns no error, and fails otherwise.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Pulls the signed-in user's cloud bookshelf into the local shelf.
 */
class BookshelfPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A user id of 0 or below means nothing to pull, so the job succeeds.
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        // blockingGet yields the pull's error, or null when it went through.
        val error = RepositoryProvider.getChapterRepository()
            .pullCloudBookShelfAllWithResponse(0, null)
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
