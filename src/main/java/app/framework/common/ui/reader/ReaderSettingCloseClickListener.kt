/*
 * Forwards a click on the settings close control to the setting view's listener, if one is set,
 * then records the click for analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderSettingCloseClickListener(val settingView: ReaderSettingView) : View.OnClickListener {
    override fun onClick(v: View?) {
        settingView.listener?.onCloseClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
