/*
 * Shows a centered loading dialog from the dialog_loading layout, copying message into its text
 * view each time it is shown.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.moonovel.app.R

class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    lateinit var mTextView: TextView

    var message: CharSequence? = null

    init {
        // Back cancels it, but touches outside do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        mTextView = findViewById(R.id.dialog_loading_text)
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        super.show()
        // A null message leaves the previous text unchanged.
        message?.let {
            mTextView.text = it
        }
    }
}
