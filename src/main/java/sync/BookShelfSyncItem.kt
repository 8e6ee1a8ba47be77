package sync

import com.squareup.moshi.Json

/**
 * One book in a bookshelf.sync body; status 0 takes it off the shelf, parentTid is the folder's
 * name ("" outside folders), favTime when it went on the shelf (seconds, 0 = now).
 */
data class BookShelfSyncItem(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "tid")
    val tid: String = "",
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
)
