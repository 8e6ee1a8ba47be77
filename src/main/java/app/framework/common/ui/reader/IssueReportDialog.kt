/*
 * Bottom dialog for reporting an issue with a passage: it shows the passage from the "text"
 * argument, keeps a live character count and cuts the description to 500 characters, and the
 * button dismisses it. onCreateDialog supplies a styled Dialog whose window onStart stretches to
 * full width, content height, transparent background and bottom gravity; createBinding inflates
 * the layout that onViewCreated casts back to ReportIssueBinding.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import app.ui.binding.ReportIssueBinding
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import androidx.viewbinding.ViewBinding

class IssueReportDialog : BaseBindingFragment<ViewBinding>()
{
    private val text by lazy {
        arguments?.getString("text") ?: ""
    }

    /**
     * key is button resource id
     * value issue type
     */
    private val issueTypes = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun setupViews()
    {
        // do nothing
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onStart()
    {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    {
        return ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as ReportIssueBinding).run {
            reportIssueSelection.text = text
            reportIssueButton.setOnClickListener {
                dismiss()
            }

            // show the input length and cut the content down to 500 characters
            reportIssueContent.afterTextChangeEvents()
                .doOnNext { chars ->
                    editCount.text = "${chars.editable?.length ?: 0}"
                    // Accent colour once any text is present, grey at zero length.
                    editCount.setTextColor(if ((chars.editable?.length ?: 0) > 0) ContextCompat.getColor(requireContext(),
                        R.color.colorAccent) else Color.parseColor("#898989"))
                }
                .filter {
                    (it.editable?.length ?: 0) > 500
                }
                .doOnNext {
                    // Example: pasting up to 520 characters shows 520, passes the filter, then
                    // shows 500 and deletes characters 500 to 519; that deletion emits a new event
                    // of length 500, which the filter drops, so the cut does not loop.
                    editCount.text = "500"
                    it.editable?.let { editable -> editable.delete(500, editable.length) }
                }
                .subscribe()
        }
    }

    companion object
    {
        private const val defaultType = 0
    }
}
