/*
 * The caller's radio group supplies the new environment. invoke clears files and MMKV on the IO
 * dispatcher first, then stores the environment name and ends the process. Nothing after
 * killProcess runs.
 */
package app.framework.common.ui.settings

import android.widget.RadioGroup
import com.moonovel.app.R
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferenceHolder.selectEnvironmentPrefs

// Wipes the app's local data, stores the chosen environment and kills the process.
class SettingsEnvironmentSwitcher(private val group: RadioGroup, private val f: SettingsFragment) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val file = File("data/data/${f.requireContext().packageName}")
            androidx.sqlite.db.framework.DataHelpers.deleteRecursively(file)
            MMKV.defaultMMKV().clearAll()
            MMKV.defaultMMKV().clearMemoryCache()
        }
        // Any unknown button id falls back to "test", the same default the fragment uses when
        // reading the stored value.
        val environmentValue = when (group.checkedRadioButtonId) {
            R.id.about_environment1 -> "test"
            R.id.about_environment2 -> "stage"
            R.id.about_environment3 -> "product"
            else -> "test"
        }
        selectEnvironmentPrefs.edit().apply {
            // Each put is committed before the process is killed, so both values are written
            // before the process ends.
            putString("current_environment", environmentValue).commit()
            putBoolean("modify_environment", true).commit()
            apply()
        }
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
