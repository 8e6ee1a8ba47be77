/*
 * Moves the discover pager to the tapped tab's page and reports the click to the analytics helper.
 */
package app.framework.common.ui.discover

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.abs

class TabClickListener(
    private val fragment: DiscoverFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val current = fragment.mBinding.mainTypePager.currentItem
        fragment.mBinding.mainTypePager
            .setCurrentItem(position, abs(current - position) == 1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
