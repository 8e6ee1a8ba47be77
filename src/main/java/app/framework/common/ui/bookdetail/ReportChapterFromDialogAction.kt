/*
 * Callback with the same effect as ReportChapterAction: it reports the message as a chapter issue
 * for the fragment's book.
 */
package app.framework.common.ui.bookdetail

class ReportChapterFromDialogAction(private val fragment: BookDetailFragment) : (String) -> Unit {

	override fun invoke(message: String) = execute(message)

	private fun execute(message: String) {
		fragment.mReportBookViewModel.reportChapterIssues(fragment.bookId.toInt(), message)
	}
}
