package domain

/**
 * A book the user opened, with the chapter and position reached; id is 0 for a record not yet
 * stored.
 */
data class BrowseRecord(
    val id: Long,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int
)
