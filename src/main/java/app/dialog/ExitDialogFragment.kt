/*
 * Shows an exit confirmation built from the dialog_exit layout and reports the choice through
 * ExitListener. createBinding inflates and binds the layout, onViewCreated wires cancel to report
 * false and OK to report true, each then dismissing, and onResume stretches the window to full
 * width at the bottom of the screen.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.view.WindowManager
import app.framework.common.BaseBindingFragment
import app.ui.binding.ExitDialogBinding
import com.moonovel.app.R
import androidx.viewbinding.ViewBinding

class ExitDialogFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Optional; when null, either button just dismisses.
     */
    var listener: ExitListener? = null

    override fun setupViews() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?)
            : ViewBinding = ExitDialogBinding.bind(inflater.inflate(R.layout.dialog_exit, container, false))

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so size and gravity are reapplied each time the fragment comes
        // back; with no dialog nothing changes.
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as ExitDialogBinding).exitCancel.setOnClickListener {
            listener?.onResult(false)
            dismiss()
        }
        (binding!! as ExitDialogBinding).exitOk.setOnClickListener {
            listener?.onResult(true)
            dismiss()
        }
    }

    companion object {
        const val initialCode = 0
    }

    interface ExitListener {
        fun onResult(result: Boolean)
    }
}
