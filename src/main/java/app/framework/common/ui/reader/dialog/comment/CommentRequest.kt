package app.framework.common.ui.reader.dialog.comment

/**
 * Which comments the float dialog lists: those of [type] on chapter [chapterId] of book [bookId],
 * at paragraph [paragraphIndex] of the chapter.
 */
data class CommentRequest(
    val bookId: Int,
    val type: Int,
    val chapterId: Int,
    val paragraphIndex: Int
)
