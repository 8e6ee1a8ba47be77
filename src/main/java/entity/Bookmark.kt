package entity

/**
 * Row of the bookmark table. id is not a constructor parameter: the readers set it after
 * construction, and an id of 0 lets the database assign one on insert.
 */
data class Bookmark(
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterPosition: Int,
    @JvmField val indexPosition: Int,
    @JvmField val chapterTitle: String?,
    @JvmField val markDesc: String?,
    @JvmField val createTime: Long,
    @JvmField val userId: Int
) {
    @JvmField
    var id: Int = 0
}
