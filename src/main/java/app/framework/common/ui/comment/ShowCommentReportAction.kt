/*
 * Opens a report dialog in the fragment's child fragment manager; when an issue is picked, that
 * issue and the comment id go to the view model's reportComment.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.comment.dialog.CommentReportDialog

class ShowCommentReportAction(
    private val fragment: CommentFragment,
    private val commentId: Int
) {
    operator fun invoke() {
        CommentReportDialog().apply {
            onIssueSelected =
                {
                    fragment.mViewModel.reportComment(
                        commentId,
                        it
                    )
                }
        }.show(fragment.childFragmentManager, null)
    }
}
