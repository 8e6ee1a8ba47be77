/*
 * Deferred action that asks the fragment's main view model to delete the comment at a given list
 * position.
 */
package app.framework.common.ui.bookdetail

class DeleteCommentAction(
	private val fragment: BookDetailFragment,
	private val position: Int,
	private val commentId: Int
) : () -> Unit {
	override fun invoke() = execute()

	private fun execute() {
		fragment.mViewModel.deleteComment(position, commentId)
	}
}
