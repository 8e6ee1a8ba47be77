/*
 * Callback that sends a free-text message as a chapter issue for the fragment's book through the
 * report view model.
 */
package app.framework.common.ui.bookdetail

class ReportChapterAction(private val fragment: BookDetailFragment) : (String) -> Unit {

	override fun invoke(message: String) = execute(message)

	private fun execute(message: String) {
		fragment.mReportBookViewModel.reportChapterIssues(fragment.bookId.toInt(), message)
	}
}
