package app.framework.common.ui.feedback.detail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The toolbar menu of the missions page. Its menu has no items of its own, so a click is only
 * tracked and left to the toolbar.
 */
class FeedbackMenuListener(@JvmField val owner: Any) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }
}
