/*
 * On a tap, cancels the payment dialog's pending request, asks its view model to reload the
 * payment channels and price list, and then reports the click to analytics.
 */
package app.framework.common.ui.payment.dialog

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CloseClickListener(private val fragment: PaymentDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.paymentViewModel.cancelCurrentRequest()
        fragment.paymentViewModel.requestPaymentChannelsAndPayList()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
