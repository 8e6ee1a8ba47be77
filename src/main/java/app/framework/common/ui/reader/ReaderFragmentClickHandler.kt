/*
 * One listener class serves two reader controls: type 0 toggles the reading UI, and any other type
 * hides the guide layout. The click is reported to Sensors analytics after either action.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderFragmentClickHandler(
    @JvmField
    val fragment: ReaderFragment,
    @JvmField
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.toggleReadUi()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (fragment.binding!! as ReaderViewBinding).guideLayout.hide()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
