package preferences

import android.content.SharedPreferences

/**
 * The app-wide preference files. The application opens them in onCreate, before any screen or
 * worker reads them.
 */
object PreferenceHolder {
    /**
     * "global_pref": settings and one-off flags (system font, fcm token, act fetch times).
     */
    lateinit var mPreferences: SharedPreferences

    /**
     * "global_pref_2": times of the periodic checks (version check, H5 package check) and switches.
     */
    lateinit var mPreferences2: SharedPreferences

    /**
     * "select_environment_name": the backend environment chosen in the settings.
     */
    lateinit var selectEnvironmentPrefs: SharedPreferences
}
