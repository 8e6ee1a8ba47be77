/*
 * Loads the point wall list for a logged-in user and stores it on the application object.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

class PointWallWorker(
  val context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    try {
      if (!RepositoryProvider.isLoggedIn()) {
        return Result.failure()
      }
      // A context whose application object is not MatrixApplication throws here and is caught
      // below as a failure.
      val app = context.applicationContext as MatrixApplication
      val bindStatus = RepositoryProvider.getBenefitsRepository().getPointWallList()
        .blockingGet()
      app.appScope = bindStatus

      return Result.success()
    } catch (t: Throwable) {
      return Result.failure()
    }
  }
}
