package entity

/**
 * Row of the library table: a user's reading position and shelf flags for one book.
 */
data class BookExtensionEntity(
    @JvmField var bookId: Int = 0,
    @JvmField var chapterId: Int = 0,
    @JvmField val chapterPosition: Int = 0,
    @JvmField var indexPosition: Int = 0,
    @JvmField var chapterTitle: String? = null,
    @JvmField var readTime: Long = 0L,
    @JvmField var favorite: Boolean = false,
    @JvmField val autoSubscribe: Boolean = false,
    @JvmField var favTime: Long = 0L,
    @JvmField val isGive: Int = 0,
    @JvmField var uid: Int = 0,
    @JvmField var badgeText: String? = null,
    @JvmField var badgeColor: String? = null,
    @JvmField val firstChapterId: Int = 0
) {
    /** The shelf order of a book being added to the library; not a column of library. */
    @JvmField var order: Int = 0
}
