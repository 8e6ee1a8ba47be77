/*
 * Saves the preference IDs passed in as extra_prefers through the preference repository, blocking
 * the worker until the save finishes.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing array becomes empty, so an empty list is still sent.
        val preferIds = inputData.getIntArray("extra_prefers") ?: intArrayOf()
        val state = RepositoryProvider.getPreferenceRepository()
            .saveUserPrefers(preferIds)
            .ignoreElement()
            .blockingGet()
        // blockingGet gives null on completion and the error otherwise.
        if (state === null) Result.success() else Result.failure()
    }
}
