package com.elritix.compontent.jsbridge.offline.net

import androidx.core.view.n1_2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HttpClient {

  /**
   * Created on first request and then reused, so every call shares one OkHttpClient.
   */
  private val okClient = lazy { OkHttpClient() }

  fun enqueue(url: String, callback: Callback) {
    val requestBuilder = Request.Builder()
        .url(url)
        .apply {
          addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
          addHeader("User-Agent", n1_2.k)
          addHeader("X-App-Version", n1_2.m)
          addHeader("X-App-Fc", n1_2.l)
          addHeader("Device-Uuid", n1_2.n)
          addHeader("Accept-Language", n1_2.o)
          addHeader("X-TIMEZONE", n1_2.p)
          addHeader("X-OPERATOR", n1_2.q)
        }
    // Runs asynchronously: the callback is invoked on an OkHttp worker thread, not the caller's.
    okClient.value.newCall(requestBuilder.build()).enqueue(callback)
  }
}
