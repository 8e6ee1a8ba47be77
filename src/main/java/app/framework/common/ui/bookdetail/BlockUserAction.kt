/*
 * Deferred action that asks the fragment's report view model to block a user over a comment at a
 * list position.
 */
package app.framework.common.ui.bookdetail

class BlockUserAction(
	private val fragment: BookDetailFragment,
	private val position: Int,
	private val commentId: Int,
	private val blockUserId: String
) : () -> Unit {
	override fun invoke() = execute()

	private fun execute() {
		fragment.mReportBookViewModel.blockUser(position, commentId, blockUserId)
	}
}
