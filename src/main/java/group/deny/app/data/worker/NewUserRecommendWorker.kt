/*
 * Runs the cached recommendation fetch for open_new_user_books and reports only whether it
 * completed.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * 为新用户拉取推荐
 */
class NewUserRecommendWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // ignoreElements drops the emitted items; blockingGet then returns the stream's error or null.
    val error = RepositoryProvider.getFeedRepository()
      .getRecommendWithCache("open_new_user_books", null, null)
      .ignoreElements()
      .blockingGet()
    // A failed fetch ends the work without a retry.
    if (error == null) {
      Result.success()
    } else {
      Result.failure()
    }
  }
}
