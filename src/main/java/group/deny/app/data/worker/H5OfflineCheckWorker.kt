/*
 * Checks the H5 offline package and retries when the check fails or throws.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import h5.H5OfflineUseCase

// 检查h5离线包完整性
class H5OfflineCheckWorker(
  context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    // runAttemptCount starts at 0, so at most four runs happen, and the fifth gives up.
    if (runAttemptCount > 3) {
      return Result.failure()
    }
    try {
      return if (H5OfflineUseCase().check()) {
        Result.success()
      } else {
        Result.retry()
      }
    } catch (t: Throwable) {
      return Result.retry()
    }
  }
}
