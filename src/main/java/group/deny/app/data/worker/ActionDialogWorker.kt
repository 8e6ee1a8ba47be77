/*
 * Loads user action dialog data synchronously, stamps it with the current user id, and stores it
 * on the application object as its dialog config. Any exception turns into a failed result. That
 * includes a failed fetch or a context whose application is not a MatrixApplication.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

class ActionDialogWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val app = context.applicationContext as MatrixApplication
            val deviceInfo = RepositoryProvider.getUserActionRepository().getUserActionDialogData().blockingGet()
            deviceInfo.userId = RepositoryProvider.getUserId()
            app.dialogConfig = deviceInfo
            return Result.Success()
        } catch (e: Throwable) {
            return Result.Failure()
        }
    }
}
