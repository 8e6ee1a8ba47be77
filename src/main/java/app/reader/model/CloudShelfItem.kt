package app.reader.model

/**
 * A book on the cloud shelf. cover may be null.
 */
data class CloudShelfItem(
    val bookId: Int,
    val name: String,
    val authorName: String,
    val shortIntro: String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: CoverInfo?,
    val isUpdated: Boolean,
    val updateTime: Long
)
