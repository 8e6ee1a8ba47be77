/*
 * Shows the text from the "desc" argument in a fullscreen-themed dialog with a close button.
 * onCreateDialog supplies the themed Dialog, createBinding inflates the layout, and onViewCreated
 * fills the text and wires the button to dismiss. onStart then sizes the window to 75% of the
 * screen width, because the window only exists by that point.
 */
package app.framework.common.ui.reader_group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialog
import com.moonovel.app.R
import app.ui.binding.DescViewAllDialogBinding

class ViewAllDialog : BaseBindingDialog() {
    private val desc by lazy {
        // A missing arguments bundle or a missing key gives empty text rather than null.
        arguments?.getString("desc") ?: ""
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
        return dialog
    }

    override fun setupViews() {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DescViewAllDialogBinding.bind(inflater.inflate(R.layout.desc_view_all_dialog, container, false))
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // The width is truncated to Int, so a 1080px-wide display gives an 810px-wide window.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.75).toInt(),
            -2 // -2 指代 WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as DescViewAllDialogBinding).descText.text = desc
        (binding as DescViewAllDialogBinding).closeButton.setOnClickListener {
            dismissDialog()
        }
    }
}
