package app.framework.common.ui.home.tag

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A click that carries no owner: it is only tracked. [kind] tells apart the call sites that share
 * this listener.
 */
class TagActionListener(@JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
