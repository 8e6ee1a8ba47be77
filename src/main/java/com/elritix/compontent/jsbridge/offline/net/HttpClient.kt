/*
 * Sends asynchronous GET requests that carry app and device headers read from H5OfflineSettings,
 * and hands the outcome to the given Callback, such as FileDownloadCallback.
 */
package com.elritix.compontent.jsbridge.offline.net

import androidx.core.view.H5OfflineSettings
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HttpClient {

  /**
   * Created on the first enqueue, then reused by later calls on the same HttpClient instance.
   */
  private val okClient = lazy { OkHttpClient() }

  /**
   * Returns at once; header values are read fresh on each call.
   */
  fun enqueue(url: String, callback: Callback) {
    val requestBuilder = Request.Builder()
        .url(url)
        .apply {
          addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
          addHeader("User-Agent", H5OfflineSettings.userAgent)
          addHeader("X-App-Version", H5OfflineSettings.appVersion)
          addHeader("X-App-Fc", H5OfflineSettings.channel)
          addHeader("Device-Uuid", H5OfflineSettings.deviceId)
          addHeader("Accept-Language", H5OfflineSettings.language)
          addHeader("X-TIMEZONE", H5OfflineSettings.timeZone)
          addHeader("X-OPERATOR", H5OfflineSettings.operatorInfo)
        }
    okClient.value.newCall(requestBuilder.build()).enqueue(callback)
  }
}
