/*
 * Forwards radio changes to the settings fragment: applyCheckedOption runs in a coroutine bound to
 * the fragment's lifecycle, and the Sensors tracking call is made right after launching it,
 * without waiting for it.
 */
package app.framework.common.ui.settings

import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class SettingsRadioListener(
    val srcFragment: SettingsFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        srcFragment.lifecycleScope.launch {
            srcFragment.applyCheckedOption(group)
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
