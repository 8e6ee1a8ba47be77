package app.reader.model

/**
 * A bookmark as the reader shows it. position is the place in the chapter, createTime is in
 * milliseconds.
 */
data class Bookmark(
    val bookId: Int,
    val chapterId: Int,
    val position: Int,
    val title: String,
    val content: String,
    val createTime: Long
)
