/*
 * Background job that fetches the device's advertising ID off the main thread, discards blank or
 * all-zero/dash values, and reports it through the user repository only when it differs from the
 * current device ID. When the report succeeds with a true code, the new ID replaces the device ID
 * in both DeviceIdProvider and the repository store, so later runs with the same ID skip the
 * report.
 */
package group.deny.app.data.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import device.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ReportADIDWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        var adId = ""
        // Fetching the advertising ID can block, so it runs on the IO dispatcher; adId is written
        // inside and read after withContext returns.
        withContext(Dispatchers.IO) {
            try {
                val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                adId = advertisingInfo.id ?: ""
                if (adId.isNotEmpty()) {
                    // 全为0或-的ID视为无效
                    val regex = Regex("^[0\\-]+$")
                    if (regex.matches(adId)) {
                        adId = ""
                    }
                }
                Log.d(TAG, "checkAndReportADID: adId-->${adId}")
            } catch (e: Exception) {
                // Any lookup failure is treated as having no ID, so the job ends in success
                // without reporting.
                adId = ""
            }
        }
        if (adId.isNotEmpty() && adId != DeviceIdProvider.deviceId) {
            val reportADID = RepositoryProvider.getUserRepository()
                .reportADID(adId)
                .doOnSuccess { state ->
                    if (state.code) {
                        DeviceIdProvider.updateDeviceId(adId)
                        RepositoryProvider.store.setDeviceId(deviceId = adId)
                    }
                }
                .ignoreElement()
            // blockingGet returns the Completable's error, or null when it completes, so any error
            // maps to failure; a false state code still counts as success.
            reportADID.blockingGet()?.let {
                return@coroutineScope Result.failure()
            }
            return@coroutineScope Result.success()
        }
        Result.success()
    }

    private companion object {

        private const val TAG = "ReportADIDWorker"
    }

}
