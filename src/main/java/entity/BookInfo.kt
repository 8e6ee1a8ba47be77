package entity

/**
 * Row of the book_shelf table. vert is the last column in the table but the twelfth
 * constructor parameter.
 */
data class BookInfo(
    @JvmField var userId: Int,
    @JvmField val sectionId: Int = 0,
    @JvmField val bookStatus: Int = 0,
    @JvmField val bookUpdate: Long = 0L,
    @JvmField val bookChapters: Int = 0,
    @JvmField val lastChapterId: Int = 0,
    @JvmField var lastChapterTitle: String? = null,
    @JvmField val isGive: Int = 0,
    @JvmField var bookId: Int = 0,
    @JvmField var bookName: String? = null,
    @JvmField val subClassName: String? = null,
    @JvmField val vert: VertInfo? = null,
    @JvmField var badgeText: String? = null,
    @JvmField var badgeColor: String? = null,
    @JvmField var tId: String? = null,
    @JvmField var folderName: String? = null,
    @JvmField var orderFile: Float = 0f,
    @JvmField var order: Float = 0f,
    @JvmField val top: Int = 0,
    @JvmField val createTime: Long = 0L,
    @JvmField val bookUpdateState: Boolean = false
)
