package entity

/**
 * Row of the subscribe table.
 */
data class SubscribeEntity(
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val userId: Int,
    @JvmField val entire: Boolean
)
