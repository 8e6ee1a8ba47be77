package app.reader.model

/**
 * The last chapter read of a book.
 */
data class ReadLog(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val readTime: Long
)
