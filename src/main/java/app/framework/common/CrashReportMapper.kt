/*
 * Serves as both an RxJava mapping function and an Epoxy span-size callback; kind picks what apply
 * returns: a main-thread scheduler, an error turned into a MessageResult or a Resource, or an
 * encoded crash report.
 */
package app.framework.common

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

class CrashReportMapper(@JvmField val kind: Int) : io.reactivex.functions.Function<Any?, Any?>, com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback {

    /**
     * Kind 0 ignores the input; kinds 1 and 2 cast it to Throwable and every other kind casts it
     * to CrashlyticsReport, so a mismatched input throws ClassCastException.
     */
    override fun apply(it: Any): Any? = when (kind) {
        0 -> io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper())
        // Kind 1 puts the resolved error's code and description into a MessageResult.
        1 -> (it as Throwable).run {
            MessageResult(ExceptionTransform.resolveError(this).code, ExceptionTransform.resolveError(this).desc)
        }
        2 -> (it as Throwable).run {
            // Kind 2 wraps the same code and description in an error Resource with no data.
            Resource(ResourceState.Error(ExceptionTransform.resolveError(this).code, ExceptionTransform.resolveError(this).desc), null)
        }
        else -> {
            // Encodes the report as JSON and returns its UTF-8 bytes.
            val report = it as CrashlyticsReport
            val writer = StringWriter()
            try {
                writer.write(CrashlyticsReportJsonTransform().reportToJson(report))
            } catch (e: IOException) {
            }
            writer.toString().toByteArray(Charset.forName("UTF-8"))
        }
    }

    /**
     * Span size ignores kind and always delegates to PaymentController.spanSize1Lookup.
     */
    override fun getSpanSize(position: Int, spanCount: Int, parallelColumnCount: Int): Int =
        PaymentController.spanSize1Lookup(position, spanCount, parallelColumnCount)

}
