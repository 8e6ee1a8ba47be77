/*
 * Relays a comment count change to saveParagraphComment, passing chapter, paragraph and type ids
 * in the same order.
 */
package app.framework.common.ui.reader

internal class CommentDialogCallback(private val fragment: ReaderFragment) : (Int, Int, Int) -> Unit {

    override operator fun invoke(chapterId: Int, paragraphId: Int, typeId: Int) {
        fragment.bookReaderViewModel.saveParagraphComment(chapterId, paragraphId, typeId)
    }

}
