/*
 * Passes a comment callback on to the reader view model as a paragraph-read record, and ignores
 * the third argument.
 */
package app.framework.common.ui.reader_group

class CommentDialogCallback(private val fragment: WelvaNoFragment) : (Int, Int, Int) -> Unit {
    override fun invoke(id: Int, paragraphPos: Int, number: Int) {
        fragment.bookReaderViewModel.recordParagraphRead(id, paragraphPos)
    }
}
