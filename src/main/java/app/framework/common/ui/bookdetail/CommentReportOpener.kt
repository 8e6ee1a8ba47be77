/*
 * Opens a CommentReportDialog in the fragment's child manager; the issue the user picks is
 * reported for the captured comment through CommentReportIssueAction.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.dialog.CommentReportDialog

class CommentReportOpener(
	private val fragment: BookDetailFragment,
	private val commentId: Int
) : () -> Unit {
	override fun invoke() = execute()

	private fun execute() {
		CommentReportDialog().apply {
			onIssueSelected = CommentReportIssueAction(fragment, commentId)
		}.show(fragment.childFragmentManager, null)
	}
}
