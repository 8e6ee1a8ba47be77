package entity

/**
 * Row of the extend_book view: a library row with its book. bookId is the library row's own
 * column ("bookId:1" in the view), not book.bookId.
 */
data class BookLibraryEntity(
    @JvmField val book: BookEntity,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val chapterTitle: String?,
    @JvmField val readTime: Long,
    @JvmField val favorite: Boolean,
    @JvmField val autoSubscribe: Boolean,
    @JvmField val favTime: Long,
    @JvmField val isGive: Int,
    @JvmField val uid: Int,
    @JvmField val badgeText: String?,
    @JvmField val badgeColor: String?,
    @JvmField val firstChapterId: Int
)
