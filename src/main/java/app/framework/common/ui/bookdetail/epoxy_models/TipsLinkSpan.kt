/*
 * Colors the top tips link text and, on click, runs the tips' listener and then reports the click
 * to the auto-track helper.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import span.ColorSpanBase
import android.view.View

import androidx.annotation.ColorInt

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The clickable span of the detail top tips.
 */
class TipsLinkSpan(
    val tips: DetailTopTips,
    @ColorInt normalColor: Int,
    @ColorInt pressedColor: Int
) : ColorSpanBase(normalColor, pressedColor, true) {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // With no listener set, the click is still tracked.
        tips.listener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
