package app.framework.common

import android.database.Cursor
import android.os.Looper
import android.util.JsonReader

import app.framework.common.ui.payment.PaymentController

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

class CrashReportMapper(@JvmField val kind: Int) : nd.i_2<Any?, Any?>, com.airbnb.epoxy.r_2.c_2,
    z4.r_2.a_2<Any?, Any?>, a9.a_2.a_3<Any?>, p4.d_2<Any?, Any?> {

    /**
     * kind 3 and unlisted values reach the crash-report branch.
     */
    override fun apply(it: Any?): Any? = when (kind) {
        0 -> ld.b_2.a(Looper.getMainLooper())
        1 -> (it as Throwable).run {
            MessageResult(kotlin.reflect.p_2.z(this).code, kotlin.reflect.p_2.z(this).desc)
        }
        2 -> (it as Throwable).run {
            Resource(ResourceState.Error(kotlin.reflect.p_2.z(this).code, kotlin.reflect.p_2.z(this).desc), null)
        }
        // Joins column 0 of all remaining rows in order; two passes let the result be allocated
        // once. E.g. blobs of 3 and 5 bytes give 8 bytes; no rows give an empty array.
        4 -> (it as Cursor).run {
            val blobList = mutableListOf<ByteArray>()
            var totalLength = 0
            while (moveToNext()) {
                val blob = getBlob(0)
                blobList.add(blob)
                totalLength += blob.size
            }
            val blob = ByteArray(totalLength)
            var offset = 0
            for (i in 0 until blobList.size) {
                val arr = blobList[i]
                System.arraycopy(arr, 0, blob, offset, arr.size)
                offset += arr.size
            }
            blob
        }
        else -> {
            // Encodes the report as JSON and returns its UTF-8 bytes.
            val report = it as CrashlyticsReport
            val writer = StringWriter()
            try {
                // An IOException is ignored, so the bytes hold whatever was written before it.
                a9.a_2.a.a(report, writer)
            } catch (e: IOException) {
            }
            writer.toString().toByteArray(Charset.forName("UTF-8"))
        }
    }

    // Reads an object with the required name, importance and frames properties.
    override fun b(jsonReader: JsonReader): Any? {
        jsonReader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: z8.e_2<*>? = null
        // Unknown properties are skipped; a repeated property keeps its last value.
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "frames" -> {
                    val list = ArrayList<Any?>()
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        list.add(a9.a_2.a(jsonReader))
                    }
                    jsonReader.endArray()
                    frames = z8.e_2(list)
                }
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = jsonReader.nextInt()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // All absent properties are gathered before throwing, e.g. only name present gives
        // "Missing required properties: importance frames".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing = androidx.concurrent.futures.a_2.b(missing, " frames")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // importance is non-null here, since a missing value threw above.
        return com.google.firebase.crashlytics.internal.model.q_2(name, importance!!, frames)
    }

    override fun c(position: Int, spanCount: Int, parallelColumnCount: Int): Int =
        PaymentController.spanSize1Lookup(position, spanCount, parallelColumnCount)

}
