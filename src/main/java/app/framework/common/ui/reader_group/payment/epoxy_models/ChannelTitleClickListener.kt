package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener of the reader's channel title. The title itself does nothing on a tap; the tap is
 * only reported to click tracking, like every other click of the app.
 */
class ChannelTitleClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
