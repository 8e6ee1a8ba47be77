/*
 * Handles a reader tap: once the fragment is ready, a tap while content is hidden toggles both
 * bars; otherwise a tap with content shown toggles only the top bar.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WelvaNoNextClickListener(private val fragment: WelvaNoFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.isReady()) {
            val l = fragment.mStateHelper.isContentShown()
            if (!l) {
                fragment.toggleBars()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
        // Reached when not ready or when content is shown, so a tap before ready with content
        // hidden toggles nothing.
        val l = fragment.mStateHelper.isContentShown()
        if (l) {
            fragment.toggleTopBar()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
