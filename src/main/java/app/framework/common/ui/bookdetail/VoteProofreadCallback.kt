/*
 * Replaces the comment at the given position with a copy flagged as voted, then resends the whole
 * list and its size to the controller.
 */
package app.framework.common.ui.bookdetail

import entity.Comment

internal class VoteProofreadCallback(private val fragment: BookDetailFragment) : (Pair<Int, Comment>) -> Unit {

    override fun invoke(it: Pair<Int, Comment>) {
        with(fragment) {
            val position = it.first
            val comment = it.second
            // The position must be a valid index into totalComments, otherwise the assignment
            // throws.
            totalComments[position] = comment.copy().apply { isVoted = true }
            controller.setComments(totalComments, totalComments.size)
        }
    }
}
