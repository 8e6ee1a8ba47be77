/*
 * Base activity that rebuilds its context with the user's locale and, when the user chose it, a
 * fixed font scale. On each resume it checks the HTTP client's clock offset and styles the status
 * bar.
 */
package app.framework.common

import android.content.Context
import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.injection.RepositoryProvider
import com.moonovel.app.R
import preferences.PreferenceHolder
import app.util.StatusBarUtils
import java.util.Locale
import kotlin.math.absoluteValue

abstract class BaseConfigActivity : AppCompatActivity() {

    /**
     * Runs before the activity creates its resources, so the locale and font scale set here apply
     * to every resource lookup. Any exception from Locale.setDefault is ignored.
     */
    final override fun attachBaseContext(base: Context) {
        val locale = RepositoryProvider.userLocale
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }
        val config = base.resources.configuration
        config.setLocale(locale)
        // The preference defaults to true, which keeps the system font scale; false forces a scale
        // of 1.
        if (!PreferenceHolder.mPreferences.getBoolean("settings_system_font", true)) {
            config.fontScale = 1f
        }
        base.resources.updateConfiguration(config, base.resources.displayMetrics)
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    override fun onResume() {
        super.onResume()
        // Warn when the system time offset exceeds the allowed range
        if (RepositoryProvider.store.network.httpClient.clock.value.offset.absoluteValue > 300L) {
            // Shown again on every resume while the absolute offset stays above 300.
            ToastAndModelHelpers.showToast(this, getString(R.string.error_wrong_system_time))
        }
        StatusBarUtils.setTranslucentStatus(window)
        StatusBarUtils.setStatusBarDarkMode(window, true)
    }
}
