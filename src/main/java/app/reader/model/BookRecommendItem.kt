/*
 * Describes one recommended book, including its event and prize ids, free-period timing, cover,
 * score and receive state.
 */
package app.reader.model

data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: CoverInfo?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int,
    val typeTitle: String = "",
    val added: Boolean = false,
    val clamed: Boolean = false,
    val bindChapter: Int = 0,
    val domainType: Int = 0
)
