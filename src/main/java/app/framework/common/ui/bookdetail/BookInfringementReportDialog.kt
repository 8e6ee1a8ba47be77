/*
 * A dialog pinned to the bottom of the screen that lists infringement report options, one inflated
 * row per TortBookInfo, each with its own click listener bound to this dialog and that item.
 * Callers set reportOptions and the callbacks before the view is created, because onViewCreated
 * reads the options once. openReportOptions replaces this dialog with a BookReportDialog and
 * passes its selection back to onReportSelected through ReportSelectionForwarder. onStart sizes
 * and places the window.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.ui.binding.BookInfringementReportDialogBinding
import app.ui.binding.ReportItemBinding
import com.moonovel.app.R
import app.reader.model.TortBookInfo

/**
 * 书籍侵权报告Dialog
 */
class BookInfringementReportDialog : DialogFragment() {

	/**
	 * Read only in onViewCreated; if it is null or empty, no rows are added.
	 */
	var reportOptions: List<TortBookInfo>? = null
	/**
	 * Receives the content chosen in the BookReportDialog. It is looked up at selection time,
	 * after this dialog is gone.
	 */
	var onReportSelected: ((String) -> Unit)? = null
	var onCustomReportSubmitted: ((String) -> Unit)? = null

	/**
	 * Assigned in onCreateView; reading it earlier throws.
	 */
	lateinit var mBinding: BookInfringementReportDialogBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflated with no parent, so the root's layout params are not applied here; onStart sets
		// the window size.
		val view = inflater.inflate(R.layout.book_infringement_report_dialog, null, false)
		mBinding = BookInfringementReportDialogBinding.bind(view)
		return mBinding.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Replaces the default dialog so that the BottomSheetEditStyle theme applies.
		return Dialog(requireContext(), R.style.BottomSheetEditStyle)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		reportOptions?.forEach { item ->
			ReportItemBinding.inflate(layoutInflater, mBinding.dynamicItem, false).apply {
				titleView.text = item.title
				introView.text = item.intro
				// Each listener keeps the dialog and its own item, so a click knows which option
				// was tapped.
				root.setOnClickListener(InfringementReportClickListener(this@BookInfringementReportDialog, item))
			}.also { mBinding.dynamicItem.addView(it.root) }
		}
		mBinding.openOptionsButton.setOnClickListener(ClickDispatcher(this, 2))

		mBinding.closeButton.setOnClickListener(
			ActivityCenterClickListener(
				this,
				2
			)
		)
	}

	override fun onStart() {
		super.onStart()
		// Set in onStart because by then the dialog's window exists; the width fills the screen
		// and the height wraps the content.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog?.window?.setGravity(Gravity.BOTTOM)
	}

	companion object {
		const val DEFAULT_VALUE = 0

		/** The close button: dismisses the dialog. */
		@JvmStatic
		fun onViewClick(dialog: BookInfringementReportDialog, view: View) {
			dialog.dismiss()
		}
	}

	fun openReportOptions(view: View) {
		val dialog = BookReportDialog.newInstance(false, "from_detail").apply {
			// The forwarder holds this dialog and reads onReportSelected only when content is
			// chosen.
			onContentSelected = ReportSelectionForwarder(this@BookInfringementReportDialog)
		}
		// Shown through the parent's manager, so the new dialog is not owned by this one, which is
		// dismissed next.
		dialog.show(parentFragmentManager, null)
		this@BookInfringementReportDialog.dismiss()
	}
}
