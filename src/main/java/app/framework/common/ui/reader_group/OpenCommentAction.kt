/*
 * Opens the comment screen for the fragment's current book, passing its book id as a string.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.comment.CommentActivity

internal class OpenCommentAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        CommentActivity.start(fragment.requireActivity(), fragment.bookId.toString())
    }
}
