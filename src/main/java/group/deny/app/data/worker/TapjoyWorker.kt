/*
 * Connects the offerwall SDK with the user id as a connect flag, unless it is already connected.
 * The job succeeds when the listener has reported success or the SDK reports a connection by the
 * time connect returns.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

/**
 * Connects the offerwall SDK for the current user (as the main screen does) when it is not
 * connected yet.
 */
class TapjoyWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        if (Tapjoy.isConnected()) {
            return Result.success()
        }
        val connectFlags = Hashtable<String, Any>()
        // The user id is passed under the SDK's user id option.
        connectFlags["TJC_OPTION_USER_ID"] = RepositoryProvider.getUserId()
        var connected = false
        Tapjoy.connect(applicationContext, "YOUR_TAPJOY_SDK_KEY", connectFlags, object : TJConnectListener {
            override fun onConnectSuccess() {
                connected = true
            }

            override fun onConnectFailure() {}
        })
        // A failed connect leaves connected false, so the job fails unless the SDK itself reports
        // a connection.
        return if (connected || Tapjoy.isConnected()) Result.success() else Result.failure()
    }
}
