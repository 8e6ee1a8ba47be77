/*
 * Passes only user drags on a seek bar to the setting view's progress listener. Programmatic
 * progress changes are ignored. The end of each touch is logged for analytics.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ReaderSettingProgressSeekListener(
    val settingView: ReaderSettingView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // The value sent is settingView.seekBar's current progress, not the progress
            // parameter, with false as the second argument.
            settingView.progressListener?.onSeekProgressChanged(settingView.seekBar.progress, false)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
