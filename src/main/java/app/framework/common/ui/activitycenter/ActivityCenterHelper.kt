/*
 * Top-level helpers that keep no state: null-checked unboxing, tagged one-time WorkManager
 * requests, string and JSON building, and reading a binder interface from a Parcel. The click
 * listener's privacy branch uses jsonOf.
 */
package app.framework.common.ui.activitycenter

import android.os.Parcel

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest

import org.json.JSONObject

// Unboxes the value, then throws a NullPointerException with the given message for a null argument.
fun Int?.unboxChecked(first: String?, firstMessage: String, second: String?, secondMessage: String): Int {
    // The receiver is unwrapped before either argument is checked, so a null receiver throws a
    // NullPointerException without any of the given messages.
    val intValue = this!!
    if (first == null) throw NullPointerException(firstMessage)
    if (second == null) throw NullPointerException(secondMessage)
    return intValue
}

fun workerBuilder(workerClass: Class<out ListenableWorker>, workerName: String): WorkRequest.Builder<*, *> =
    OneTimeWorkRequest.Builder(workerClass).addTag(workerName)

/**
 * The list's toString form is appended, then the character. For example, an empty builder with [1,
 * 2] and ',' returns "[1, 2],".
 */
fun StringBuilder.appendJoined(stringList: List<*>, char: Char) =
    append(stringList).append(char).toString()

fun jsonOf(key: String, value: String) = JSONObject().apply { put(key, value) }

/**
 * Inside apply, recycle resolves to the Parcel, so the parcel is recycled right after the read.
 */
fun Parcel.readBinderInterface() = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(readStrongBinder()).apply { recycle() }

fun unreachable(value: Any?, first: Int, second: Int, third: Int) {
    // All arguments are ignored, and every call throws.
    throw NullPointerException()
}
