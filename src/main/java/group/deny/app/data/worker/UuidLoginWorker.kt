package group.deny.app.data.worker

import android.content.Context
import android.provider.Settings
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Signs the device in again with its user id and ANDROID_ID (as the profile screen does), e.g.
 * after the session expired.
 */
class UuidLoginWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val androidId = try {
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
        val error = RepositoryProvider.getAuthRepository()
            .loginWithUUID(RepositoryProvider.getUserId().toLong(), androidId)
            .ignoreElement()
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
