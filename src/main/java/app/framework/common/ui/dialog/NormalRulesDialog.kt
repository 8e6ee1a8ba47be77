/*
 * Displays a title and a scrollable rules text with a single close button. Both strings come from
 * the "rule_title" and "rule_desc" argument keys, which the caller supplies. Each is applied only
 * when non-null, and onStart sizes the window to 77% of screen width.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.moonovel.app.R
import app.ui.binding.NormalRulesDialogBinding

class NormalRulesDialog : DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    private var binding: NormalRulesDialogBinding? = null

    private val title by lazy {
        arguments?.getString("rule_title")
    }

    private val desc by lazy {
        arguments?.getString("rule_desc")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the same theme as the other dialogs, but this one makes no outside-touch setting.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val itemView = inflater.inflate(R.layout.normal_rules_dialog, container, false)
        binding = NormalRulesDialogBinding.bind(itemView)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        val width = metrics.widthPixels
        // For example, 1080 * 0.77 = 831.6 is truncated to 831 pixels. Because this runs in
        // onStart, the size is set each time the dialog becomes visible.
        val dwidth = (width * 0.77).toInt()
        dialog?.window?.run {
            setLayout(dwidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets text longer than the view's height be scrolled by dragging inside descText.
        binding!!.descText.movementMethod = ScrollingMovementMethod.getInstance()
        title?.let {
            binding!!.titleText.text = it
        }
        desc?.let {
            binding!!.descText.text = it
        }
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
