/*
 * A centered loading dialog with a transparent background that the back key can close but a touch
 * outside cannot.
 */
package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.moonovel.app.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false) //点击屏幕时，不消失
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so it runs each time the dialog starts, after the window exists, and
        // overrides the window background with the transparent color.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
