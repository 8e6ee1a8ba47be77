/*
 * Uploads the tag preferences held in the preference cache's offline list for the current user as
 * a WorkManager job, then clears them locally once the save succeeds. An empty list finishes at
 * once.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import app.renrenia.TagPreference

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = RepositoryProvider.getPreferenceRepository()
        val userRepository = RepositoryProvider.getUserRepository()
        val cache = preferenceRepository.asCache()
        val offline = cache.getDebugOffline()
        val preferenceList = offline.map {
            TagPreference(it.categoryId, it.tagId)
        }
        if (preferenceList.isEmpty()) {
            return@coroutineScope Result.success()
        }
        // Pending local preferences are dropped once the upload succeeds
        val error =
            preferenceRepository.savePreferences(userRepository.getUserId(), preferenceList)
                .doOnSuccess { preferenceRepository.clear(emptyList()) }
                .ignoreElement()
                .blockingGet()
        // blockingGet returns the upload's error or null. runAttemptCount starts at 0, so failing
        // runs 0, 1 and 2 ask WorkManager to retry, and a failing fourth run gives up.
        if (error != null) {
            return@coroutineScope if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
        Result.success()
    }
}
