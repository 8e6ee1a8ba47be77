/*
 * Fragment that inflates the retain-confirm layout and wires its leave and stay texts to click
 * listeners. In onStart it makes its dialog a window that cannot be cancelled, 75% of the screen
 * wide and centred.
 */
package app.framework.common.ui.payment.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.framework.common.BaseBindingFragment

import com.moonovel.app.R

import app.ui.binding.TopGuideBinding

class RetainConfirmDialog: BaseBindingFragment<ViewBinding>() {

    companion object {
        const val REQUEST_CODE: Int = 0
    }

    /**
     * The stay text calls onConfirm on this; if it is null, the tap only reaches analytics.
     */
    var listener: RetainConfirmListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TopGuideBinding.bind(layoutInflater.inflate(R.layout.dialog_retain_confirm, container, false))
    }

    override fun setupViews() {
        (mBinding as TopGuideBinding).leaveText.setOnClickListener(DialogClickListener(this, 1))
        (mBinding as TopGuideBinding).stayText.setOnClickListener(RetainConfirmClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // When there is no dialog, the flags and sizing below are skipped.
        dialog?.run {
            // Neither the back key nor an outside tap closes it, so the user must choose leave or
            // stay.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val screenWidth = resources.displayMetrics.widthPixels
            // Example: a 1080px-wide screen gives an 810px-wide window; the height wraps the
            // content.
            window?.setLayout((screenWidth * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    interface RetainConfirmListener {
        fun onConfirm()
        fun onCancel()
    }
}
