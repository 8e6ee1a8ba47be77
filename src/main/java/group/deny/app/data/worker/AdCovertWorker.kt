package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import java.util.LinkedHashMap

// A worker for reporting ad conversion to the backend
class AdCovertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        val data = LinkedHashMap<String, String>()
        var isEmptyReport = false
        // map is used only for its side effects. Each entry sets either the flag or a data entry,
        // and a value of the wrong type throws a ClassCastException.
        inputData.keyValueMap.map {
            if ("isEmptyReport" == it.key) {
                isEmptyReport = it.value as Boolean
            } else {
                data[it.key] = it.value as String
            }
            it
        }

        // firstInstallTime is in milliseconds, so dividing by 1000 sends seconds; 1700000000123
        // becomes "1700000000". This overwrites any input entry with the same key.
        data["ndl_install_time"] = (applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, 0).firstInstallTime / 1000).toString()

        // If an empty report is required, send it directly;
        // otherwise, determine whether a request needs to be sent
        val repository = RepositoryProvider.getBookshelfRepository()

        // The isEmptyReport input key picks which report call is made and is never copied into the
        // map sent with it.
        val api = if (isEmptyReport) {
            repository.reportAdEmptyConvert(data)
        } else {
            repository.reportAdConvert(data)
        }
        // A non-null value is the error from the request, so the work fails.
        if (api.blockingGet() != null) {
            return@coroutineScope Result.failure()
        }
        Result.success()
    }
}
