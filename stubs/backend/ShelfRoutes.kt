// Stand-in for the app's backend: the shelf endpoints (bookshelf.sync, bookshelf.pull, bookshelf.save), keeping each user's shelf.
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ImageModel
import com.squareup.moshi.Json

// The app sends and reads the shelf as raw JSON (RequestBody / ResponseBody in ApiService), and
// its network models for it (BookShelfSyncListModel, CloudBookDataModel, CloudBookShelfItem) are
// not in the tree; the shapes below are the stand-in's, named like bookshelf.save's parameters and
// the book_shelf row (entity.BookInfo).

/** One book in a bookshelf.sync body: bookshelf.save's fields. status 0 takes it off the shelf. */
class ShelfSyncItem(
    @Json(name = "book_id") val bookId: Int = 0,
    /** The shelf row's id; the book id as text for a book. Read when book_id is missing. */
    @Json(name = "tid") val tid: String = "",
    @Json(name = "status") val status: Int = 1,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    /** The folder's name, "" outside folders. */
    @Json(name = "parent_tid") val parentTid: String = "",
    /** When it went on the shelf (seconds); 0 = now. */
    @Json(name = "fav_time") val favTime: Long = 0L
) {
    val id: Int get() = if (bookId > 0) bookId else tid.toIntOrNull() ?: 0
}

/**
 * The bookshelf.sync body (PushCloudBookShelfAll*Request: is_first, a migration flag 0/1, 2, the
 * items, the section). A first or migration push is merged into the stored shelf; a later push is
 * the whole shelf of the device and replaces it.
 */
class ShelfSyncRequest(
    @Json(name = "is_first") val isFirst: Boolean = false,
    @Json(name = "is_migration") val isMigration: Int = 0,
    @Json(name = "platform") val platform: Int = 0,
    @Json(name = "items") val items: List<ShelfSyncItem> = emptyList(),
    @Json(name = "section") val section: String = ""
)

/** One book of the stored shelf, with the book's data for the shelf row (entity.BookInfo). */
class CloudShelfItem(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "tid") val tid: String = "",
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "sub_class_name") val subClassName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0L,
    @Json(name = "book_chapters") val bookChapters: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "status") val status: Int = 1,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "parent_tid") val parentTid: String = "",
    @Json(name = "fav_time") val favTime: Long = 0L
)

/** The bookshelf.pull answer (CloudBookDataModel: migrated, items). */
class CloudShelfData(
    @Json(name = "migrated") val migrated: Boolean = false,
    @Json(name = "items") val items: List<CloudShelfItem> = emptyList()
)

fun Routes.shelfRoutes(store: Store) {
    val catalog = store.catalog

    fun shelfItems(user: User): List<CloudShelfItem> = user.shelf.values.mapNotNull { entry ->
        val book = catalog.book(entry.bookId) ?: return@mapNotNull null
        val last = book.lastChapter
        CloudShelfItem(
            bookId = book.id,
            tid = book.id.toString(),
            bookName = book.name,
            authorName = book.author,
            subClassName = catalog.genre(book.genreId)?.name.orEmpty(),
            cover = coverModel(book),
            bookStatus = book.status,
            bookUpdate = book.updateTime,
            bookChapters = book.chapters.size,
            lastChapterId = last?.id ?: 0,
            lastChapterTitle = last?.title.orEmpty(),
            top = entry.top,
            order = entry.order,
            orderFile = entry.orderFile,
            parentTid = entry.folder,
            favTime = entry.favTime
        )
    }

    /** Puts a catalog book on the shelf, or updates where it sits; status 0 takes it off. */
    fun save(user: User, item: ShelfSyncItem) {
        val id = item.id
        if (item.status == 0) {
            user.shelf.remove(id)
            return
        }
        if (catalog.book(id) == null) return
        val entry = user.shelf.getOrPut(id) { ShelfEntry(id, favTime = item.favTime.takeIf { it > 0 } ?: now()) }
        entry.top = item.top
        entry.order = item.order
        entry.orderFile = item.orderFile
        entry.folder = item.parentTid
    }

    // Answers the user's shelf after the push (a JSON list of shelf items).
    post("v1/bookshelf.sync") { call ->
        val user = call.requireUser()
        val sync = call.body(ShelfSyncRequest::class.java)
        user.shelfSection = sync.section
        if (!sync.isFirst && sync.isMigration == 0) {
            val keep = sync.items.filter { it.status != 0 }.map { it.id }.toSet()
            user.shelf.keys.retainAll(keep)
        }
        sync.items.forEach { save(user, it) }
        shelfItems(user)
    }

    // The stored shelf; mode and section do not change it.
    get("v1/bookshelf.pull") { call -> CloudShelfData(migrated = false, items = shelfItems(call.requireUser())) }

    // One book onto (status 1) or off (status 0) the shelf: the app's "add to library".
    get("v1/bookshelf.save") { call ->
        val user = call.requireUser()
        val item = ShelfSyncItem(
            tid = call.string("tid"),
            status = call.int("status", 1),
            top = call.int("top", 0),
            order = call.string("order").toFloatOrNull() ?: 0f,
            orderFile = call.string("order_file").toFloatOrNull() ?: 0f,
            parentTid = call.string("parent_tid")
        )
        if (item.status != 0 && catalog.book(item.id) == null) throw notFound("No book ${item.tid}")
        if (item.status != 0 && item.id !in user.shelf && user.shelf.size >= 100) throw ApiError(400, -3, "The library is full: 100 books")
        save(user, item)
        MessageModel(code = 200, message = "ok")
    }
}
