package app.reader.model

/**
 * A user's reading state and shelf flags for one book. readTime is in seconds.
 */
data class BookExtension(
    val bookId: Int,
    val lastReadChapterId: Int,
    val chapterPosition: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val readTime: Long,
    val isAutoSubscribe: Boolean,
    val inLibrary: Boolean,
    val userId: Int,
    val pinned: Boolean,
    val tag: String,
    val remark: String
)
