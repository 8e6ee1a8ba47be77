/*
 * Initializes the bookshelf library by blocking on the feed repository call inside the worker.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * 初始化书架数据
 */
class InitBookshelfWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // blockingGet on this completable returns its error or null instead of throwing, so any error
    // becomes a failure, never a retry.
    RepositoryProvider.getFeedRepository()
      .initBookLibrary()
      .blockingGet()
      .let { error ->
        if (error == null) {
          Result.success()
        } else {
          Result.failure()
        }
      }
  }
}
