package app.framework.common

import android.database.Cursor
import android.os.Looper
import android.util.JsonReader

import app.framework.common.ui.payment.PaymentController

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.ImmutableList
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.elritix.common.transform.ExceptionTransform

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

class CrashReportMapper(@JvmField val kind: Int) : io.reactivex.functions.Function<Any?, Any?>, com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    com.google.android.datatransport.Transformer<Any?, Any?> {

    /**
     * kind 3 and unlisted values reach the crash-report branch.
     */
    override fun apply(it: Any): Any? = when (kind) {
        0 -> io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper())
        1 -> (it as Throwable).run {
            MessageResult(ExceptionTransform.resolveError(this).code, ExceptionTransform.resolveError(this).desc)
        }
        2 -> (it as Throwable).run {
            Resource(ResourceState.Error(ExceptionTransform.resolveError(this).code, ExceptionTransform.resolveError(this).desc), null)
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
                writer.write(CrashlyticsReportJsonTransform().reportToJson(report))
            } catch (e: IOException) {
            }
            writer.toString().toByteArray(Charset.forName("UTF-8"))
        }
    }

    // Reads an object with the required name, importance and frames properties.
    fun b(jsonReader: JsonReader): Any? {
        jsonReader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: ImmutableList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame>? = null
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
                    frames = ImmutableList.from(list as List<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame>)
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
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // importance is non-null here, since a missing value threw above.
        return CrashlyticsReport.Session.Event.Application.Execution.Thread.builder().setName(name!!).setImportance(importance!!).setFrames(frames!!).build()
    }

    override fun getSpanSize(position: Int, spanCount: Int, parallelColumnCount: Int): Int =
        PaymentController.spanSize1Lookup(position, spanCount, parallelColumnCount)

}
