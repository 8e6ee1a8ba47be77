package entity

/**
 * Row of the download table. vert is the last column in the table but the fifth constructor
 * parameter.
 */
data class Download(
    @JvmField val userId: Int,
    @JvmField val bookId: Int,
    @JvmField val bookName: String?,
    @JvmField val subClassName: String?,
    @JvmField val vert: VertInfo?,
    @JvmField val downloadState: Int,
    @JvmField val downloadedChapterNum: Int,
    @JvmField val chapterId: Int,
    @JvmField val updateTime: Long,
    @JvmField val downloadingChapterNum: Int
)
