/*
 * Looks up the device advertising ID and, on success, shows it as selectable text in the settings
 * screen. Any failure is swallowed and leaves the text hidden.
 */
package app.framework.common.ui.settings

import androidx.core.view.isVisible
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdIdToaster(private val f: SettingsFragment) {
    /**
     * The lookup blocks, so callers should run invoke off the main thread; only the view update is
     * switched to Main through the given scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) = try {
        val adsId =
            AdvertisingIdClient.getAdvertisingIdInfo(f.requireContext().applicationContext).id //app context

        scope.launch(Dispatchers.Main) {
            f.mBinding.adIdText.isVisible = true
            f.mBinding.adIdText.setTextIsSelectable(true)
            f.mBinding.adIdText.text = adsId
        }
    } catch (_: Exception) {
    }
}
