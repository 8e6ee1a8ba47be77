/*
 * Sends each cached crash reason to Analytics as an AppCrashed event, with the reason under
 * app_crashed_reason, then empties the cache and always succeeds.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import group.deny.app.analytics.Analytics
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class ReportCatchLogsWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {
        val coreStore = RepositoryProvider.getIssueReportRepository().coreStore
        val reasons = coreStore.cacheStore.crashReasons()
        reasons.forEach { reason ->
            val properties = JSONObject()
            properties.put("app_crashed_reason", reason)
            // When sensorsApi is null the events are skipped, but the cache is still emptied
            // below.
            Analytics.sensorsApi?.run {
                track("AppCrashed", properties)
            }
        }
        //cleanupCrashReason
        coreStore.cacheStore.run {
            // key is the cacheStore's own property, reached through run; the value under it is
            // overwritten with an empty string.
            save(key, "")
        }
        Result.success()
    }
}
