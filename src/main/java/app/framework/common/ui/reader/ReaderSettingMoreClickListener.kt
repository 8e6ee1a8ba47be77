/*
 * On click, switches the setting view's more layout to catalog mode, then calls the listener's
 * onMoreClicked if a listener is set, then records the click for analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderSettingMoreClickListener(val settingView: ReaderSettingView) : View.OnClickListener {
    override fun onClick(v: View?) {
        settingView.setMoreLayout(isCatalog = true)
        settingView.listener?.onMoreClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
