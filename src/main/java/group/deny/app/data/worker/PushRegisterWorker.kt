package group.deny.app.data.worker

import android.content.Context
import androidx.sqlite.db.framework.DataHelpers
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import preferences.PreferenceHolder

/**
 * Sends the stored push token for the current user. When no user is found, or DataHelpers.toDomainUser yields null,
 * no request is made and the run still succeeds.
 */
class PushRegisterWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        val repository = RepositoryProvider.store
        val user = repository.user
        // Without a signed-in user there is nothing to register.
        if (user == null) {
            Result.success()
        } else {
            // A missing token preference becomes an empty string, which is still sent.
            val token = PreferenceHolder.mPreferences.getString("fcm_token", "")
                ?: ""
            // blockingGet() yields the error, or null when the call succeeded.
            val result = repository.network.api.uploadPushId(token).ignoreElement().blockingGet()
            if (result == null) {
                Result.success()
            } else {
                // Failure, not retry, so WorkManager does not rerun this work.
                Result.failure()
            }
        }
    }
}
