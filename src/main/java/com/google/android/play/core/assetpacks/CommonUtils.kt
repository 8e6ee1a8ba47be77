package com.google.android.play.core.assetpacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.security.MessageDigest

/*
 * App helpers that the minified build merged into this class (it has nothing to do with Play
 * Core). The callers use them under these names: JSON lists for the caches, the network check
 * and the MD5 of the request signatures.
 */
object CommonUtils {

    /** [list] as a JSON array, each element written by [moshi]'s adapter for [type]. */
    @JvmStatic
    fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T?>): String {
        val adapter: JsonAdapter<List<T?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, type))
        return adapter.toJson(list)
    }

    /** The list that [json] holds, elements of [type]; null when the JSON is null. */
    @JvmStatic
    fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T>? {
        val adapter: JsonAdapter<List<T>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, type))
        return adapter.fromJson(json)
    }

    /** Whether the device has a network connection that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The MD5 digest of [text] (its UTF-8 bytes) in lower-case hex, 32 characters. */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /** Hooks that MatrixApplication installs at start; nothing in the tree reads them yet. */
    @JvmField
    var primaryHook: Any? = null

    @JvmField
    var secondaryHook: Any? = null

    /** The report of [e], a response the app could not read: its stack trace. */
    @JvmStatic
    fun stackTrace(e: Throwable): String = Log.getStackTraceString(e)
}
