/*
 * Reports reading time for the signed-in user to the book repository, stamped with the start of
 * today in seconds. The request blocks the worker until it finishes, and its outcome decides the
 * work result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import app.util.DateHelpers
import kotlinx.coroutines.coroutineScope

class ReadingReportWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {

        val userId = RepositoryProvider.getUserId()
        // Nothing to report without a signed-in user.
        if (userId <= 0) {
            Result.success()
        } else {
            // The start-of-day milliseconds are divided by 1000 and narrowed to Int; for example,
            // 1700006400000 ms becomes 1700006400.
            val time = (DateHelpers.startOfDay(System.currentTimeMillis()) / 1000).toInt()
            // blockingGet() yields the error, or null when the call succeeded.
            val result = RepositoryProvider.getBookRepository().reportReadingTime(userId, time, true)
                .ignoreElement()
                .blockingGet()
            if (result == null) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
