/*
 * Watches SharedPreferences and, when the deeplink key holds a non-null string, passes it to the
 * application's Firebase deeplink handler; other keys are ignored.
 */
package app.framework.common

import android.content.SharedPreferences

class DeepLinkPrefListener(private val app: MatrixApplication) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    companion object {
        const val FIREBASE_DDL = "deeplink"
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: kotlin.String) {
        when (key) {
            FIREBASE_DDL -> {
                prefs.getString(key, null)?.run {
                    app.handleFirebaseDeeplink(this)
                }
            }
        }
    }
}
