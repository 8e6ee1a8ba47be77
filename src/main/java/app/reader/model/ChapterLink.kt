package app.reader.model

/**
 * A chapter in a purchase list. id is the chapter id as text.
 */
data class ChapterLink(
    val id: String,
    val name: String,
    val content: String,
    val updateTime: Long,
    val order: Int
)
