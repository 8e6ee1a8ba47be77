/*
 * Asks the report view model to block a user, passing the list position and comment id along.
 */
package app.framework.common.ui.comment

class ShowBlockDialogAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val commentId: Int,
    private val blockUserId: String
) {
    operator fun invoke() {
        fragment.mReportBookViewModel.blockUser(
            position,
            commentId,
            blockUserId
        )
    }
}
