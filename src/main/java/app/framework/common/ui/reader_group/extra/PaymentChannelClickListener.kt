/*
 * Starts a payment for the currently chosen product when a payment channel view is clicked. The
 * product, channel and platform are Ref.ObjectRef boxes shared with the code that builds the page,
 * so each click reads their latest values rather than the values at construction.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.payment.SkuWrapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.PaymentPageBinding
import kotlin.jvm.internal.Ref
import app.reader.model.PaymentChannel
import reader.ReaderPaymentData

class PaymentChannelClickListener(
    val payProduct: Ref.ObjectRef<Any?>,
    val paymentClick: (Int, Any, Boolean, Boolean, PaymentChannel, String) -> Unit,
    val binding: PaymentPageBinding,
    val balanceSource: Any,
    val paymentChannel: Ref.ObjectRef<PaymentChannel>,
    val platform: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        (payProduct.element as SkuWrapper?)?.let {
            // Sends action code 13 with the product, the auto-unlock checkbox state, whether the
            // balance type equals 4, and the current channel and platform. No payment is sent
            // while the product box holds null.
            paymentClick(13, it, binding.autoUnlockBox.isChecked, (balanceSource as ReaderPaymentData).balance?.type == 4, paymentChannel.element, platform.element)
        }
        // Tracking runs even when no payment was sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
