/*
 * Passes a tap on RetainConfirmDialog's stay text to the listener's onConfirm, if a listener is
 * set, then logs the click.
 */
package app.framework.common.ui.payment.dialog

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetainConfirmClickListener(private val dialog: RetainConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onConfirm()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
