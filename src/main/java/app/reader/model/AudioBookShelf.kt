/*
 * Holds one audiobook shelf entry as immutable values, with value equality, copy and component
 * functions generated from its constructor fields.
 */
package app.reader.model

/**
 * cover is the only nullable field, so readers must handle a missing CoverInfo.
 */
data class AudioBookShelf(
    val badgeColor: String,
    val badgeText: String,
    val bookChapters: Int,
    val cover: CoverInfo?,
    val bookScore: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val isGive: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val bookName: String,
    val order: Double,
    val orderFile: Int,
    val sectionId: Int,
    val tId: Int,
    val top: Int,
    val totalPv: String,
    val lastChapterCode: Int,
    val readChapterCode: Int
)
