package app.reader.model

/**
 * One book of the reading history. cover is the image URL, empty when there is none.
 */
data class HistoryItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterName: String,
    val chapterNum: Int,
    val readStatus: Int,
    val readTime: Long,
    val cover: String,
    val bookStatus: Int,
    val updateTime: Long,
    val sectionNum: Int
)
