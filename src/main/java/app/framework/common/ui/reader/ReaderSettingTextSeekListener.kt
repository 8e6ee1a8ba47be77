/*
 * Updates the setting view's progress label on every change, whether from the user or from code,
 * and forwards only user changes to the listener. The end of each touch is logged for analytics.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ReaderSettingTextSeekListener(val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The label is 1-based: progress 4 with a max of 9 shows "5/10". The total comes from
        // settingView.progressBar, not from the seekBar argument.
        settingView.progressText.text = (progress + 1).toString() +
            "/" +
            (settingView.progressBar.max + 1)
        if (fromUser) {
            settingView.listener?.onProgressSelected(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
