/*
 * Shows a loading dialog pinned to the bottom of the screen on a fully transparent window.
 */
package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.moonovel.app.R

class PaymentLoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {

    init {
        setCancelable(true)
        // The back key can dismiss it, but touches outside the panel cannot.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading_bottom)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background drops the default dialog frame, so only the inflated
        // layout shows.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
