package entity

/**
 * Where the user stands in a book by the cloud reading log: the chapter, its position and title,
 * and when it was read.
 */
data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val chapterTitle: String?,
    val readTime: Long
)
