/*
 * Shows the divider line only while the product list can still scroll down, and hides it once the
 * bottom is reached.
 */
package app.framework.common.ui.payment.dialog

import android.view.View

import app.ui.binding.PurchaseBinding

class ScrollLineVisibilityRunnable(private val fragment: PaymentDialogFragment) : Runnable {

    override fun run() {
        val b = fragment.mBinding as PurchaseBinding
        b.line.visibility = if (b.productList.canScrollVertically(1)) View.VISIBLE else View.GONE
    }
}
