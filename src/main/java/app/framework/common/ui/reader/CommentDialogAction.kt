/*
 * This opens the comment sheet for one paragraph of the current chapter with type 5, and wires its
 * count-changed callback so updates are saved through the reader view model.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment

internal class CommentDialogAction(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int
) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            CommentFloatFragment.newInstance(
                type = 5,
                bookId = bookId,
                chapterId = bookReaderViewModel.currentChapter().id,
                chapterCode = bookReaderViewModel.currentChapter().chapterCode,
                indexOfParagraph = indexOfParagraph
            ).also {
                // Here this is the fragment from the outer run, not the sheet, which is named it.
                it.onCountChanged = CommentDialogCallback(this)
            }.show(childFragmentManager, "ParagraphCommentsLongListDialog")
        }
    }

}
