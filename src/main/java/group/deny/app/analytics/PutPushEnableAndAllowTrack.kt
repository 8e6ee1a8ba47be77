/*
 * Checks whether the device allows ad tracking and records the result as the is_allow_track
 * profile property, skipped when no sensors API is set.
 */
package group.deny.app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun putPushEnableAndAllowTrack(context: Context) {
    val isAllowTrack = withContext(Dispatchers.IO) {
        try {
            !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
        } catch (ignore: Exception) {
            // Any lookup failure counts as tracking not allowed.
            false
        }
    }
    try {
        val extras = JSONObject()
        extras.put("is_allow_track", isAllowTrack)
        Analytics.sensorsApi?.profileSet(extras)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
