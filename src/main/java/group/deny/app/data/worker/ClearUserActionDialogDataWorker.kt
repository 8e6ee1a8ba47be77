package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

/**
 * Drops the user-action dialog config the app keeps ("clear_all": always; otherwise only when it
 * has expired or was fetched for another user), so that it is fetched again.
 */
class ClearUserActionDialogDataWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val clearAll = inputData.getBoolean("clear_all", false)
        val app = context.applicationContext as MatrixApplication
        val config = app.dialogConfig ?: return Result.success()
        val now = (System.currentTimeMillis() / 1000L).toInt()
        if (clearAll || config.expireTime < now || config.userId != RepositoryProvider.getUserId()) {
            app.dialogConfig = null
        }
        return Result.success()
    }
}
