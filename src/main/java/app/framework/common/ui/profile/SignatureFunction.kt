/*
 * Turns an error into a new pair: the current time in milliseconds, and an MD5 hash of the install
 * id, a fixed string and that same time. The error itself is not used.
 */
package app.framework.common.ui.profile

import com.google.android.play.core.assetpacks.CommonUtils
import device.DeviceIdProvider
import io.reactivex.functions.Function

class SignatureFunction(private val fragment: ProfileFragment) : Function<Throwable, Pair<Long, String>> {

    // Signs the device id together with the current time
    override fun apply(error: Throwable): Pair<Long, String> {
        val deviceId = DeviceIdProvider.getInstallId(fragment.requireContext().applicationContext)
        val currentTimeMillis = System.currentTimeMillis()
        val signature = CommonUtils.md5(deviceId + "wghxlb2p" + currentTimeMillis)
        return Pair(currentTimeMillis, signature)
    }

}
