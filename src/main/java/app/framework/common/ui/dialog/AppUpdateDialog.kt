/*
 * Shows an update prompt whose title, description, button labels and dismiss flag travel in the
 * fragment arguments Bundle that create fills. The texts are read lazily from that Bundle and
 * applied in onViewCreated only when non-null, so a null leaves the layout's own text in place.
 * Callers assign onNegative and onPositive after create. Each button click first dismisses, if the
 * stored flag allows it, and then runs its callback. onResume sets the window width to 83% of the
 * screen.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.moonovel.app.R
import app.ui.binding.UpdateVersionDialogBinding

class AppUpdateDialog : DialogFragment() {
    companion object UpdateDialogFactory {

        const val DEFAULT_FLAG = 0

        /**
         * Stores each value under the fixed keys that the lazy properties below read back; null
         * strings are stored as they are.
         */
        fun create(
            title: String?,
            desc: String?,
            cancel: String?,
            update: String?,
            isDismiss: Boolean
        ): AppUpdateDialog {
            val dialog = AppUpdateDialog()
            val args = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", desc)
                putString("dia_negative", cancel)
                putString("dia_positive", update)
                putBoolean("dia_dismiss", isDismiss)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is the span that the !! accesses
     * below depend on.
     */
    private var binding: UpdateVersionDialogBinding? = null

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

    /**
     * Falls back to true only when arguments is null; if arguments exist but the key is missing,
     * getBoolean returns false.
     */
    val shouldDismiss by lazy {
        arguments?.getBoolean("dia_dismiss") ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val itemView = inflater.inflate(R.layout.dia_update_version, container, false)
        binding = UpdateVersionDialogBinding.bind(itemView)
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
        // For example, a 1080-pixel-wide screen gives 1080 * 0.83 = 896.4, truncated to 896; the
        // height wraps the content, and this is applied again on every resume.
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

        // With shouldDismiss false the dialog stays open and the callback runs on every tap.
        binding!!.negativeButton.setOnClickListener {
            if (shouldDismiss) {
                dismiss()
            }
            onNegative()
        }

        binding!!.positiveButton.setOnClickListener {
            if (shouldDismiss) {
                dismiss()
            }
            onPositive()
        }
    }
}
