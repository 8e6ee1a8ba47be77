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
    val time: Long,
    /** True for a whole-book unlock; costNum is the number of chapters otherwise. */
    val entireSubscribe: Boolean = false,
    val costNum: Int = 0,
    val coins: Int = 0,
    val vouchers: Int = 0,
    /** The book's section type; 3 and 6 do not open in the reader. */
    val type: Int = 0
)
