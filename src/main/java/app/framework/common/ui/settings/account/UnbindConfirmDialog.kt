/*
 * Shows a confirmation dialog whose message, confirm-button label and cancel-button visibility
 * come from fields the caller sets before showing it. These are plain properties, so
 * onSaveInstanceState stores them and onViewCreated reads them back before wiring the buttons.
 * Confirm calls the listener and then closes; cancel only closes.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConfirmDialogBinding

/**
 * 解绑确认对话框 Fragment
 * 支持自定义内容、按钮文本和确认回调
 */
class UnbindConfirmDialog : BaseBindingFragment<ViewBinding>() {

    var listener: OnConfirmListener? = null
    var message: String = ""
    var hideCancel: Boolean = false
    var isConfirmMode: Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val metrics = resources.displayMetrics
            // Width is 83% of the screen, so a 1080 px screen gives 896 px; -2 is WRAP_CONTENT, so
            // the height fits the content.
            it.window?.setLayout((metrics.widthPixels * 0.83f).toInt(), -2)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ConfirmDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_unbind_confirm,
                container,
                false
            )
        )
    }

    override fun setupViews() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        outState.putBoolean("hideCancel", hideCancel)
        outState.putBoolean("isConfirmMode", isConfirmMode)
        // Only a flag is stored, not the listener itself, so after recreation the dialog can tell
        // that a callback was lost.
        outState.putBoolean("hasListener", listener != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved value replaces the current field; if a key is missing, the field keeps its
        // present value.
        savedInstanceState?.let {
            message = it.getString("message", message)
            hideCancel = it.getBoolean("hideCancel", hideCancel)
            isConfirmMode = it.getBoolean("isConfirmMode", isConfirmMode)
            // The listener is not kept across recreation, so close instead of confirming into nothing.
            if (listener == null && it.getBoolean("hasListener")) {
                dismiss()
                return
            }
        }

        (binding!! as ConfirmDialogBinding).btnCancel.setOnClickListener {
            dismiss()
        }
        (binding!! as ConfirmDialogBinding).btnConfirm.setOnClickListener {
            // With no listener, confirm only closes the dialog.
            listener?.onConfirm()
            dismiss()
        }

        // 设置内容
        (binding!! as ConfirmDialogBinding).description.text = message
        (binding!! as ConfirmDialogBinding).btnConfirm.text =
            getString(if (isConfirmMode) R.string.confirm else R.string.account_unbind_dialog_btn_confirm)
        (binding!! as ConfirmDialogBinding).btnCancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
