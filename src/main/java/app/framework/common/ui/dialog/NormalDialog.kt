/*
 * Shows a generic two-button confirmation dialog whose title, description and button labels are
 * passed in the arguments Bundle that create builds. Those values are read lazily and applied in
 * onViewCreated only when non-null. Both buttons always dismiss the dialog before running the
 * caller-assigned onNegative or onPositive callback. onResume widens the window to 83% of screen
 * width.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.moonovel.app.R
import app.ui.binding.NormalDialogBinding

class NormalDialog : DialogFragment() {

    companion object NormalDialogFactory {

        const val DEFAULT_CODE = 0

        /**
         * Uses the same keys as the update dialog but has no dismiss flag; cancel and update
         * become the negative and positive button labels.
         */
        fun create(title: String?, desc: String?, cancel: String?, update: String?): NormalDialog {
            val dialog = NormalDialog()
            val args = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", desc)
                putString("dia_negative", cancel)
                putString("dia_positive", update)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed view tree; the !!
     * uses assume the view currently exists.
     */
    private var binding: NormalDialogBinding? = null

    var onNegative: () -> Unit = {}
    var onPositive: () -> Unit = {}

    private val title by lazy {
        arguments?.getString("dia_title")
    }

    private val desc by lazy {
        arguments?.getString("dia_desc")
    }

    private val negative by lazy {
        arguments?.getString("dia_negative")
    }

    private val positive by lazy {
        arguments?.getString("dia_positive")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling by an outside tap closes the dialog without calling either callback.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val itemView = inflater.inflate(R.layout.dialog_nomal, container, false)
        binding = NormalDialogBinding.bind(itemView)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        val width = metrics.widthPixels
        // For example, a 720-pixel screen yields (720 * 0.83).toInt() = 597.6 truncated to 597
        // pixels.
        val dwidth = (width * 0.83).toInt()
        dialog?.window?.run {
            setLayout(dwidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let {
            binding!!.titleText.text = it
        }

        desc?.let {
            binding!!.descText.text = it
        }

        negative?.let {
            binding!!.negativeButton.text = it
        }
        positive?.let {
            binding!!.positiveButton.text = it
        }

        // The callback runs after dismissal has already been requested, so it cannot keep the
        // dialog open.
        binding!!.negativeButton.setOnClickListener {
            dismiss()
            onNegative()
        }
        binding!!.positiveButton.setOnClickListener {
            dismiss()
            onPositive()
        }
    }
}
