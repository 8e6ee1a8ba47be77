package app.reader.model

/**
 * The last chapter read of a book.
 */
data class ReadLog(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val readTime: Long,
    /** The offset in the chapter to open at; the cloud log keeps none, so its start. */
    val position: Int = -1
)
