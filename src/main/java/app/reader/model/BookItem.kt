package app.reader.model

/**
 * A book of the recent-collect list. Only cover may be null.
 */
data class BookItem(
    val bookId: Int,
    val name: String,
    val lastChapterTitle: String,
    val shortIntro: String,
    val cover: CoverInfo?
)
