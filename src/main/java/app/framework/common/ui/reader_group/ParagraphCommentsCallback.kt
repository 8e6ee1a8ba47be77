/*
 * Records the reported paragraph as read on the reader view model, using only the id and
 * paragraphPos and ignoring number.
 */
package app.framework.common.ui.reader_group

class ParagraphCommentsCallback(private val fragment: WelvaNoFragment) : (Int, Int, Int) -> Unit {
    override fun invoke(id: Int, paragraphPos: Int, number: Int) {
        fragment.bookReaderViewModel.recordParagraphRead(id, paragraphPos)
    }
}
