/*
 * Asks the view model to delete a comment, passing its list position and id.
 */
package app.framework.common.ui.comment

class ShowMoreTipsDeleteAction(private val fragment: CommentFragment, private val position: Int, private val commentId: Int) {
    operator fun invoke() {
        fragment.mViewModel.deleteComment(
            position,
            commentId
        )
    }
}
