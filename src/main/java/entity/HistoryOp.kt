package entity

/**
 * Row of the history_op table. A null id is stored as NULL, so the database assigns one.
 */
data class HistoryOp(
    @JvmField val id: Long?,
    @JvmField val uid: Int,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val readTime: Int
)
