/*
 * Handles a dialog's confirm button by marking the page busy, resetting chapter state through the
 * view model and showing the loading view, then logs the dialog click.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WelvaNoConfirmClickListener(private val fragment: WelvaNoFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.isPageBusy = true
        fragment.getBookReaderViewModel().resetChapterState(true)
        fragment.mStateHelper.showLoading()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
