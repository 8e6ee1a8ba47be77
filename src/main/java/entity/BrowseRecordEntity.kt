package entity

/**
 * Row of the browse record table. A null id is stored as NULL, so the database assigns one;
 * chapterId and chapterPosition are -1 until a chapter is read.
 */
data class BrowseRecordEntity(
    @JvmField val id: Long?,
    @JvmField val userId: Int,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int
)
