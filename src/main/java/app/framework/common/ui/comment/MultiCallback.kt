package app.framework.common.ui.comment

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import com.elritix.common.transform.ExceptionTransform
import app.framework.common.ui.rewards.MissionPage
import com.google.firebase.crashlytics.internal.model.f_2
import com.google.firebase.messaging.m_2
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import io.reactivex.functions.Function
import io.reactivex.functions.BiFunction
import group.deny.app.analytics.Analytics
import json.JsonAdapters
import app.reader.model.CheckIn
import app.reader.model.MissionInfo
import org.json.JSONObject
import com.google.firebase.platforminfo.LibraryVersionComponent
import result.Resource
import result.ResourceState
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation

/**
 * One class implements several callback interfaces. Both apply overloads exist, and the
 * one-argument apply branches on kind, so the constructor value selects its behaviour.
 */
class MultiCallback(val kind: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>, LibraryVersionComponent.VersionExtractor<Context>, JsonAdapters.Reader, Continuation<Any?, Any>, SensorsDataTrackEventCallBack {
    override fun extract(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        val pm = context.packageManager
        // The first matching feature wins, so a device that reports both TV and watch is "tv".
        // Automotive is checked only on API 23+ and embedded only on API 26+. A device with none
        // of these features gets an empty string.
        return when {
            pm.hasSystemFeature("android.hardware.type.television") -> "tv"
            pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
            sdkVersion >= 23 && pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdkVersion >= 26 && pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }


    override fun apply(it: Any): Any? {
        return when (kind) {
            // Kind 4 discards the throwable and returns an empty list. The cast still throws
            // ClassCastException if the input is not a Throwable.
            4 -> {
                it as Throwable
                listOf<Long?>()
            }
            else -> {
                val error = it as Throwable
                val code = ExceptionTransform.resolveError(error).code
                val desc = ExceptionTransform.resolveError(error).desc
                Resource(ResourceState.Error(code, desc), null)
            }
        }

    }

    /**
     * Expects one JSON object. Keys other than filename and contents are skipped, and contents
     * must be Base64 without line breaks.
     */
    override fun read(reader: JsonReader): Any {
        var filename: String? = null
        val instance = JsonAdapters.instance
        var contents: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString() ?: throw NullPointerException("Null filename")
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP) ?: throw NullPointerException("Null contents")
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both fields are checked before throwing, so an empty object reports "Missing required
        // properties: filename contents".
        var missing = ""
        if (filename == null) {
            missing += " filename"
        }
        if (contents == null) {
            missing += " contents"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return f_2(filename, contents)
    }

    override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        val sa = Analytics.sensorsApi
        val isNotDisabled = true
        // Screen-view events pass only when $url is non-empty and contains no dot. For example,
        // "Reader" passes and "app.ui.Reader" is dropped. All other events pass.
        return if (eventName == "\$AppViewScreen") {
            val url = properties.optString("\$url")
            !(url.isEmpty() || url.contains("."))
        } else isNotDisabled
    }

    override fun then(task: Task<Any?>): Any {
        val value = m_2.c
        return 403
    }

    /**
     * Both casts throw if the arguments arrive in the other order.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val checkInInfo = t1 as CheckIn
        val listTasks = t2 as MissionInfo
        return MissionPage(checkInInfo, listTasks)    }
}
