/*
 * Picks its action by the type code. Type 0 drops any pending payment request from the owner's
 * view model disposables, then requests the payment channels and pay list again. Any other type
 * calls the owner's listener onCancel.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import app.framework.common.BaseBindingFragment

class DialogClickListener(private val owner: BaseBindingFragment<*>, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The owner cast throws ClassCastException unless type 0 comes with a
            // DirectPaymentFragment and other types come with a RetainConfirmDialog.
            0 -> (owner as DirectPaymentFragment).let {
                it.paymentViewModel.pendingRequest?.let { request ->
                    it.paymentViewModel.disposables.remove(request as io.reactivex.disposables.Disposable)
                }
                it.paymentViewModel.requestPaymentChannelsAndPayList()
            }
            else -> (owner as RetainConfirmDialog).let {
                it.listener?.onCancel()
            }
        }
    }
}
