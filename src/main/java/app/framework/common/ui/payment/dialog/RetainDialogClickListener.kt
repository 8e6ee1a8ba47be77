/*
 * Tells the RetainDialog's listener that the user cancelled, if a listener is set, and then
 * reports the tap to analytics.
 */
package app.framework.common.ui.payment.dialog

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetainDialogClickListener(private val dialog: RetainDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onCancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
