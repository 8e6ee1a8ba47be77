/*
 * On click, runs the dialog's details callback, then reports auto-unlock as turned off, then
 * records the click for analytics. Each callback is skipped when it is null.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MoreDialogClickListener(val dialog: ReaderMoreDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onDetailsClicked?.invoke()
        dialog.onAutoUnlockChanged?.invoke(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
