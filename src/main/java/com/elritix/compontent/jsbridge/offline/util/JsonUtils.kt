/*
 * Gives access to the offline module's SharedPreferences and turns a JSON array of package entries
 * into OfflineModel objects.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.view.H5OfflineSettings
import offline.OfflineModel
import org.json.JSONArray
import org.json.JSONException

internal object JsonUtils {
  /**
   * Opened once, on the first getSharedPreferences call, so H5OfflineSettings.application must be
   * set by then.
   */
  private val sharedPreferencesLazy: Lazy<SharedPreferences> = lazy {
    H5OfflineSettings.application.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
  }

  fun getSharedPreferences(): SharedPreferences = sharedPreferencesLazy.value

  /**
   * Each element needs update_time, name, url and size, plus filePath when saveFilePath is true;
   * otherwise filePath stays null.
   */
  fun parseOfflineModels(json: JSONArray, saveFilePath: Boolean): ArrayList<OfflineModel> {
    val list = ArrayList<OfflineModel>()
    try {
      val count: Int = json.length()
      for (i in 0 until count) {
        val item = json.getJSONObject(i)
        val updateTime: Int = item.getInt("update_time")
        val name: String = item.getString("name")
        val url: String = item.getString("url")
        val len: Long = item.getLong("size")
        val filePath: String? = when {
          saveFilePath -> item.getString("filePath")
          else -> null
        }
        list.add(OfflineModel(updateTime, name,url, len, filePath))
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    return list
  }

}
