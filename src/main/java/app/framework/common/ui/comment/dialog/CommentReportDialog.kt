/*
 * Dialog fragment that asks the user to pick a report reason from a radio group and hands the
 * matching numeric issue code to onIssueSelected. It cannot be cancelled by back press or an
 * outside touch; the close button dismisses it. ReportRadioGroupListener enables the report button
 * once a reason is checked.
 */
package app.framework.common.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.BookReportDialogBinding
import com.moonovel.app.R

class CommentReportDialog : DialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Maps each radio button id to the issue code that is sent; the fourth option sends 100, not
     * 4.
     */
    val _issueType: Map<Int, Int> by lazy {
        mapOf(
            Pair(R.id.comment_report_type1, 1),
            Pair(R.id.comment_report_type2, 2),
            Pair(R.id.comment_report_type3, 3),
            Pair(R.id.comment_report_type4, 100)
        )
    }
    /**
     * If it is null, tapping report does nothing; the dialog does not dismiss itself after
     * reporting.
     */
    var onIssueSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling is turned off on both the Dialog and the fragment, so DialogFragment does not
        // switch it back on.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            this@CommentReportDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    lateinit var mBinding: BookReportDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params are dropped; onStart sets the real
        // size.
        mBinding = BookReportDialogBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return mBinding.rootView
    }

    override fun onStart() {
        super.onStart()
        // Width is 83% of the screen, e.g. 1080 px gives 896 px; height wraps the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnClose.setOnClickListener { dismiss() }
        mBinding.rgTypes.setOnCheckedChangeListener(ReportRadioGroupListener(this, 0))
        // With nothing checked the id is -1, which is not in the map, so DEFAULT_INDEX 0 is sent.
        mBinding.btnReport.setOnClickListener { onIssueSelected?.invoke(_issueType[mBinding.rgTypes.checkedRadioButtonId] ?: DEFAULT_INDEX) }
    }




}
