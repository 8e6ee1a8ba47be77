/*
 * Bundles three callback roles in one class: an Rx single-argument function, an Rx two-argument
 * function and an analytics event filter. kind chooses what the one-argument apply does: kind 4
 * turns any throwable into an empty list, every other kind turns it into an error Resource. The
 * two-argument apply joins a check-in with mission info into a MissionPage.
 */
package app.framework.common.ui.comment

import android.content.Context
import android.os.Build
import com.elritix.common.transform.ExceptionTransform
import app.framework.common.ui.rewards.MissionPage
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import io.reactivex.functions.Function
import io.reactivex.functions.BiFunction
import group.deny.app.analytics.Analytics
import app.reader.model.CheckIn
import app.reader.model.MissionInfo
import org.json.JSONObject
import result.Resource
import result.ResourceState

class MultiCallback(val kind: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>, SensorsDataTrackEventCallBack {
    override fun apply(it: Any): Any? {
        return when (kind) {
            4 -> {
                it as Throwable
                listOf<Long?>()
            }
            else -> {
                val error = it as Throwable
                // Code and description both come from ExceptionTransform's resolved form of the
                // same throwable.
                val code = ExceptionTransform.resolveError(error).code
                val desc = ExceptionTransform.resolveError(error).desc
                Resource(ResourceState.Error(code, desc), null)
            }
        }

    }

    override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        val sa = Analytics.sensorsApi
        val isNotDisabled = true
        // Screen-view events pass only when $url is non-empty and has no dot, so "a.b" is
        // rejected; every other event name passes.
        return if (eventName == "\$AppViewScreen") {
            val url = properties.optString("\$url")
            !(url.isEmpty() || url.contains("."))
        } else isNotDisabled
    }

    /**
     * Both arguments are cast directly, so a wrong type throws ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val checkInInfo = t1 as CheckIn
        val listTasks = t2 as MissionInfo
        return MissionPage(checkInInfo, listTasks)    }
}
