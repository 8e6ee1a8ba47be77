/*
 * Shows a centered confirmation dialog that back presses and outside taps cannot dismiss. Confirm
 * dismisses it and then runs onCloseCallback, while close only dismisses it. setupViews casts the
 * binding to the concrete type built in createBinding.
 */
package app.ui.closebanner

import app.framework.common.BaseBindingFragment
import app.ui.binding.CloseBannerAdDialogBinding
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.moonovel.app.R

class CloseBannerAdDialog : BaseBindingFragment<ViewBinding>() {

    var onCloseCallback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CloseBannerAdDialogBinding.bind(inflater.inflate(R.layout.close_banner_ad_dialog, container, false))
    }

    override fun setupViews() {
        (binding!! as CloseBannerAdDialogBinding).confirmButton.setOnClickListener {
            dismiss()
            // Runs after dismiss; if no callback is set, confirm acts like close.
            onCloseCallback?.invoke()
        }
        (binding!! as CloseBannerAdDialogBinding).closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val metrics = resources.displayMetrics
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Width is two thirds of the screen, e.g. 1080 px gives 720 px; height wraps the
            // content.
            window?.setLayout((metrics.widthPixels * .667f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }
}
