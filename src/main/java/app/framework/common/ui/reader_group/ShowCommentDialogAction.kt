/*
 * Builds a CommentFloatFragment for one paragraph of the current chapter and hands it to the child
 * fragment manager under a fixed tag.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment

class ShowCommentDialogAction(private val fragment: WelvaNoFragment, private val indexOfParagraph: Int) : () -> Unit {
    override fun invoke() {
        // The chapter index falls back to 0 when the current chapter has no detail.
        CommentFloatFragment.Factory.newInstance(
            5,
            fragment.bookId,
            fragment.bookReaderViewModel.currentChapter.id,
            fragment.bookReaderViewModel.currentChapter.detail?.index ?: 0,
            indexOfParagraph
        ).apply {
            // Count changes from the dialog are routed to CommentDialogCallback, so the paragraph
            // is recorded as read.
            onCountChanged = CommentDialogCallback(fragment)
        }.D(
            fragment.getChildFragmentManager(),
            "ParagraphCommentsLongListDialog"
        )
    }
}
