/*
 * Shows a bottom-anchored dialog where the user picks a report reason from radio buttons, closes
 * or submits, or taps an email option. onCreateDialog builds the dialog and fills two maps keyed
 * by radio button id, one with label text and one with the numeric report type. onCreateView then
 * inflates and restyles the layout, onViewCreated wires listeners and builds the email text, and
 * onStart sizes and anchors the window. The arguments written by newInstance decide chapter mode
 * and source styling, and several lifecycle callbacks also forward to FragmentTrackHelper.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment
import app.ui.binding.ReportDialogBinding2
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BookReportDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the binding is set by the time
     * listeners are attached.
     */
    lateinit var mBinding: ReportDialogBinding2

    /**
     * Both callbacks start null; a caller assigns them.
     */
    var onTypeSelected: ((Int) -> Unit)? = null

    var onContentSelected: ((String) -> Unit)? = null

    /**
     * Maps radio button ids to display strings; it is filled in onCreateDialog, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var reportTypeLabels: Map<Int, String>

    /**
     * Numeric type per radio button: type1 to type4 give 1 to 4, and type5 gives 100.
     */
    lateinit var reportTypeValues: Map<Int, Int>

    var isSubmitted = false

    /**
     * Read once from arguments; missing arguments or a missing key both give false.
     */
    val isReportChapter: Boolean by lazy { arguments?.getBoolean("is_report_chapter", false) ?: false }

    /**
     * Defaults to "from_reader"; only "from_detail" changes the styling and the span colour.
     */
    val fromSource: String by lazy { arguments?.getString("from") ?: "from_reader" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        // Built here rather than at field initialisation because getString needs the fragment to
        // be attached to a context.
        reportTypeLabels = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )
        reportTypeValues = mapOf(
            R.id.book_report_type1 to 1,
            R.id.book_report_type2 to 2,
            R.id.book_report_type3 to 3,
            R.id.book_report_type4 to 4,
            R.id.book_report_type5 to 100
        )

        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root's size comes from the window layout set in
        // onStart.
        mBinding = ReportDialogBinding2.bind(inflater.inflate(R.layout.book_report_dialog, null))
        // The detail-screen variant swaps the background, text colours and radio indicator.
        if (fromSource == "from_detail") {
            mBinding.reportBg.setBackgroundResource(R.drawable.bg_comment_dialog)
            val textColor = ContextCompat.getColor(requireContext(), R.color.color_333333)
            mBinding.reportTitle.setTextColor(textColor)
            mBinding.reportType.forEach {
                if (it is RadioButton) {
                    it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                    it.setTextColor(textColor)
                    val btnDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radio_btn_selector)
                    if (btnDrawable != null) {
                        // setCompoundDrawables draws nothing without bounds, so the bounds are set
                        // to the drawable's minimum size first.
                        btnDrawable.setBounds(0, 0, btnDrawable.minimumWidth, btnDrawable.minimumHeight)
                        it.setCompoundDrawables(btnDrawable, null, null, null)
                    }
                }
            }
        }
        return mBinding.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because it only exists once the dialog is created: full width,
        // content height, a transparent background so the layout's own background shows, and
        // bottom gravity.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reportClose.setOnClickListener(MultiClickListener(this, 0))
        mBinding.reportButton.setOnClickListener(MultiActionClickListener(this, 0))
        mBinding.reportType.setOnCheckedChangeListener(BookReportRadioListener(this))
        mBinding.emailOption.setOnClickListener(DispatchClickListener(this, 1))
        // The email string is formatted into report_email, and the span colours everything from
        // the email's first occurrence to the end; for example, with the email at index 10 of a
        // 25-character text, the span covers 10 to 25, so the formatted text must contain the
        // email.
        val email = getString(R.string.report_email_code)
        val content = getString(R.string.report_email).format(email)
        val builder = SpannableStringBuilder(content)
        // If the context is null, no span is added, but the plain text is still set below.
        context?.run {
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, if (fromSource == "from_detail") R.color.colorAccent else R.color.colorAccentSub)),
                content.indexOf(email),
                content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.emailOption.text = builder
        // Chapter reports hide both the issues option and the email option.
        if (isReportChapter) {
            mBinding.issuesOption.visibility = View.GONE
            mBinding.emailOption.visibility = View.GONE
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        const val ZERO = 0

        /**
         * With no arguments, this gives a non-chapter dialog opened from the reader.
         */
        fun newInstance(isReportChapter: Boolean = false, from: String = "from_reader"): BookReportDialog =
            BookReportDialog().apply {
                this.arguments = Bundle().apply {
                    putBoolean("is_report_chapter", isReportChapter)
                    putString("from", from)
                }
            }
    }
}
