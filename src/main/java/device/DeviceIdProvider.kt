package device

import android.content.Context
import android.content.SharedPreferences
import com.elritix.common.network.RequestHeaders
import java.util.UUID

/**
 * The ids of this installation and the channel it came through, kept in the "device" and
 * "channel" preference files.
 */
object DeviceIdProvider {

    /**
     * Whether the channel recorded on this installation ("fc" in the "channel" preferences) is the
     * one requests carry.
     */
    var useStoredChannel: Boolean = true

    /**
     * The promotion channel; "1" when none was recorded.
     */
    var channel: String = "1"

    var mediaSource: String? = ""

    var versionName: String = ""

    /**
     * The id the backend knows this device by: the advertising id once it was reported, else the
     * install id. Empty until [getInstallId] or [updateDeviceId] has run.
     */
    var deviceId: String = ""
        private set

    private var devicePrefs: SharedPreferences? = null

    private fun devicePrefs(context: Context): SharedPreferences =
        devicePrefs ?: context.applicationContext
            .getSharedPreferences("device", Context.MODE_PRIVATE)
            .also { devicePrefs = it }

    /**
     * A random id made on the first call and kept for the life of the installation.
     */
    @Synchronized
    fun getInstallId(context: Context): String {
        val prefs = devicePrefs(context)
        val installId = prefs.getString("install_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("install_id", it).apply()
        }
        if (deviceId.isEmpty()) {
            deviceId = prefs.getString("device_id", null) ?: installId
        }
        return installId
    }

    /**
     * Keeps [id] (a usable advertising id) as the device id, in memory and, once the preferences
     * were opened, on disk.
     */
    @Synchronized
    fun updateDeviceId(id: String) {
        deviceId = id
        devicePrefs?.edit()?.putString("device_id", id)?.apply()
    }

    /**
     * Records the channel an attribution or deep link reported ([fc], e.g. "12000" for ad
     * attribution) with its media source, and makes requests carry them from now on.
     */
    fun recordChannel(context: Context, fc: String, source: String) {
        context.applicationContext.getSharedPreferences("channel", Context.MODE_PRIVATE)
            .edit()
            .putString("fc", fc)
            .putString("media_source", source)
            .apply()
        if (useStoredChannel) {
            channel = fc
            mediaSource = source
            RequestHeaders.CHANNEL = channel
            RequestHeaders.MEDIA_SOURCE = mediaSource
        }
    }
}
