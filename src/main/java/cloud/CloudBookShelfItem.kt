package cloud

import app.reader.model.BookShelf
import app.reader.model.CoverInfo
import com.elritix.data.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * One book of the user's stored shelf (bookshelf.pull's items, bookshelf.sync's reply), with the
 * book's data for the shelf row; parentTid is the folder's name, "" outside folders.
 */
data class CloudBookShelfItem(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "tid")
    val tid: String = "",
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "sub_class_name")
    val subClassName: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_update")
    val bookUpdate: Long = 0L,
    @Json(name = "book_chapters")
    val bookChapters: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "status")
    val status: Int = 1,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "order")
    val order: Float = 0f,
    @Json(name = "order_file")
    val orderFile: Float = 0f,
    @Json(name = "parent_tid")
    val parentTid: String = "",
    @Json(name = "fav_time")
    val favTime: Long = 0L
) {
    /** The user's shelf row of this book. */
    fun toBookShelf(userId: Int): BookShelf = BookShelf(
        sectionId = 0,
        bookStatus = bookStatus,
        bookUpdate = bookUpdate,
        bookChapters = bookChapters,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        isGive = 0,
        cover = cover?.let { CoverInfo(it.vert) },
        badgeText = badgeText,
        badgeColor = badgeColor,
        tId = tid.ifEmpty { bookId.toString() },
        bookId = bookId,
        folderName = parentTid,
        userId = userId,
        bookName = bookName,
        subClassName = subClassName,
        orderFile = orderFile,
        order = order,
        top = top,
        createTime = favTime,
        bookUpdateState = false,
        subclassName = subClassName
    )
}
