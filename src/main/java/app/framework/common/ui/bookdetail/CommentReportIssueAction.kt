/*
 * Callback that takes an issue type and reports the captured comment with it through the
 * fragment's report view model.
 */
package app.framework.common.ui.bookdetail

class CommentReportIssueAction(
	private val fragment: BookDetailFragment,
	private val commentId: Int
) : (Int) -> Unit {
	override fun invoke(issueType: Int) = execute(issueType)

	private fun execute(issueType: Int) {
		fragment.mReportBookViewModel.reportComment(commentId, issueType)
	}
}
