package app.reader.model

/**
 * A book in the subscription record. time is the subscription time in seconds.
 */
data class CostBook(
    val bookId: Int,
    val title: String,
    val author: String,
    val description: String,
    val status: Int,
    val wordCount: Int,
    val lastChapterTitle: String,
    val coverInfo: CoverInfo?,
    val lastUpdateTime: Long,
    val isSerial: Int,
    val time: Long
)
