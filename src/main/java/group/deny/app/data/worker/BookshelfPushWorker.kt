/*
 * Pushes the signed-in user's bookshelf to the cloud in one blocking call, whose error, or its
 * absence, decides failure or success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Pushes the local bookshelf and favourites of the signed-in user to the cloud bookshelf.
 */
class BookshelfPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // With no signed-in user (id 0 or below) there is nothing to push, so the job succeeds.
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        // The cache store's section, as text, goes with the push. blockingGet yields the error, or
        // null when the push went through.
        val error = RepositoryProvider.getChapterRepository()
            .pushCloudBookShelfAllWithResponse(RepositoryProvider.store.cacheStore.getSection().toString())
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
