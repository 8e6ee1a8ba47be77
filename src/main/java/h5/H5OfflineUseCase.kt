package h5

import android.content.Context
import androidx.core.view.H5OfflineSettings
import org.json.JSONArray
import org.json.JSONException
import java.io.File

/**
 * Checks that the H5 offline packages on the device are whole: every package the offline module
 * recorded (preferences sp_h5_offline, each entry a JSON array of records with their "filePath"
 * and "size") is a file of that size.
 */
class H5OfflineUseCase {

    fun check(): Boolean {
        val preferences = H5OfflineSettings.application.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
        return preferences.all.values.filterIsInstance<String>().all { isWhole(it) }
    }

    private fun isWhole(records: String): Boolean {
        val array = try {
            JSONArray(records)
        } catch (e: JSONException) {
            // Not a list of package records.
            return true
        }
        for (i in 0 until array.length()) {
            val record = array.optJSONObject(i) ?: continue
            val path = record.optString("filePath")
            if (path.isEmpty()) continue
            if (File(path).length() != record.optLong("size")) {
                return false
            }
        }
        return true
    }
}
