/*
 * A reserved chapter of a book, with its reserve time, status and cover.
 */
package app.reader.model

data class ReserveChapter(
    val id: Int,
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val reserveTime: Long,
    val status: Int,
    val cover: String
)
