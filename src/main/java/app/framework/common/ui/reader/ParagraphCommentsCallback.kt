/*
 * Passes chapter, paragraph and type ids unchanged to saveParagraphComment, just as
 * CommentDialogCallback does.
 */
package app.framework.common.ui.reader

internal class ParagraphCommentsCallback(private val fragment: ReaderFragment) : (Int, Int, Int) -> Unit {

    override operator fun invoke(chapterId: Int, paragraphId: Int, typeId: Int) {
        fragment.bookReaderViewModel.saveParagraphComment(chapterId, paragraphId, typeId)
    }

}
