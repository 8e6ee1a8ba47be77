/*
 * Fetches the reader reward switch from the benefits repository and saves its enabled flag as a
 * boolean preference. The worker blocks until the request ends, then fails on error and succeeds
 * otherwise.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import preferences.PreferenceHolder

class ReaderRewardSwitchWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        val throwable = RepositoryProvider.getBenefitsRepository().getReaderRewardSwitch()
            .doOnSuccess {
                val enabled = it.first.enabled
                // This write runs only on a successful fetch, before blockingGet returns, so a
                // failed fetch leaves the previously stored flag unchanged.
                PreferenceHolder.mPreferences2.edit {
                    putBoolean("reader_ads_switch", enabled)
                }
            }
            .ignoreElement()
            .blockingGet()
        // blockingGet() yields the error, or null when the call succeeded.
        if (throwable != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
