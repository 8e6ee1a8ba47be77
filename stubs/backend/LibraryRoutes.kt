// Stand-in for the app's backend: the library's endpoints (shelf recommendations, graded books, reading history, download batches), keeping each user's history and dislikes.
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BookItemModel
import com.elritix.data.network.model.ChapterDownloadItemModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave

/** One book of a user's reading history: the chapter and position reached, and when. */
class ReadLogEntry(val bookId: Int, var chapterId: Int, var position: Int, var time: Long = now())

fun Routes.libraryRoutes(store: Store) {
    val catalog = store.catalog

    /** Catalog books the user has neither on the shelf nor disliked, best scored first. */
    fun notOnShelf(user: User) = catalog.books
        .filter { it.id !in user.shelf && it.id !in user.disliked }.sortedByDescending { it.score }

    // The newest books not on the shelf, for a shelf of few books.
    get("v1/bookshelf.bookShelfNewestRecommend") { call ->
        val books = notOnShelf(call.requireUser()).sortedByDescending { it.updateTime }.take(6)
        RecentCollectModel(name = "recent_collect", title = "Newly collected by readers", id = 1, data = books.map {
            BookItemModel(bookId = it.id, name = it.name, lastChapterTitle = it.lastChapter?.title.orEmpty(), shortIntro = it.intro, cover = coverModel(it))
        })
    }

    // Books not on the shelf under their grade: "S" for a score of 9 or more, else "A".
    get("v1/bookshelf.gradeBook") { call ->
        notOnShelf(call.requireUser()).take(2).groupBy { if (it.score >= 9) "S" else "A" }.mapValues { (grade, books) ->
            books.map { ShelfGradeBookModel(id = it.id, title = it.name, author = it.author, cover = coverModel(it) ?: com.elritix.data.network.model.ImageModel(), score = it.score.toFloat(), mark = grade) }
        }
    }

    // A graded book the user does not want: it is not recommended again.
    post("v1/bookshelf.gradeDislike") { call ->
        call.requireUser().disliked += call.int("book_id")
        MessageModel(code = 200, message = "ok")
    }

    // Each history "bookId_chapterId_position" is kept, the newest first.
    post("v1/readlog.batchsave") { call ->
        val user = call.requireUser()
        call.body(HistoryCloudSave::class.java).histories.forEach { history ->
            val (book, chapter, position) = (history.split('_').map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)).take(3)
            if (catalog.book(book) == null) return@forEach
            user.readLog.remove(book)
            user.readLog[book] = ReadLogEntry(book, chapter, position)
        }
        MessageModel(code = 200, message = "ok")
    }

    // Each history names a book ("bookId" or "bookId_..."), taken out of the user's history.
    post("v1/readlog.delete") { call ->
        val user = call.requireUser()
        call.body(HistoryCloudDelete::class.java).histories.forEach { user.readLog.remove(it.substringBefore('_').toIntOrNull()) }
        MessageModel(code = 200, message = "ok")
    }

    fun readLogItem(entry: ReadLogEntry): ReadLogItemModel? {
        val book = catalog.book(entry.bookId) ?: return null
        val chapter = book.chapters.indexOfFirst { it.id == entry.chapterId }
        return ReadLogItemModel(
            bookId = book.id, bookName = book.name, chapterId = entry.chapterId,
            chapterName = book.chapters.getOrNull(chapter)?.title.orEmpty(), chapterNum = book.chapters.size,
            readStatus = 1, readTime = entry.time, cover = coverModel(book), bookStatus = book.status,
            updateTime = book.updateTime, sectionNum = chapter + 1, status = 1, wordCount = book.words, timestamp = entry.time
        )
    }

    // The history, newest first, limit at a time from the offset in next_offset.
    get("v1/readlog.pull") { call ->
        val all = call.requireUser().readLog.values.reversed().mapNotNull { readLogItem(it) }
        val offset = call.string("next_offset").toIntOrNull() ?: 0
        val limit = call.int("limit", 20)
        val page = all.drop(offset).take(limit)
        // PaginationModel's fields by their JSON names: Moshi cannot write the generic class itself.
        mapOf("data" to page, "total" to all.size, "next_token" to if (offset + limit < all.size) "${offset + limit}" else "")
    }

    get("v1/readlog.get") { call ->
        val entry = call.requireUser().readLog[call.int("book_id")]
        val item = entry?.let { readLogItem(it) }
        ReadLogModel(bookId = item?.bookId ?: 0, bookName = item?.bookName.orEmpty(), chapterId = item?.chapterId ?: 0, chapterName = item?.chapterName.orEmpty(), readTime = item?.readTime ?: 0L)
    }

    // Buys chapter_num chapters from begin_chapter_id on (the first chapter when absent), as the
    // download screen's unlock does: the paid ones the user lacks, all or none, as one batch.
    post("v1/chapter.batch3") { call ->
        val user = call.requireUser()
        val book = catalog.seedBook(call.int("book_id"))
        val from = maxOf(0, book.chapters.indexOfFirst { it.id == call.int("begin_chapter_id", 0) })
        val unpaid = book.chapters.drop(from).take(call.int("chapter_num", 1)).filter { it.isPaid && !user.owns(it.id) }
        if (user.balance < unpaid.sumOf { it.price }) throw ApiError(400, 9008, "Not enough coins: ${unpaid.sumOf { it.price }} needed, you have ${user.balance}")
        val batch = (user.orders.maxOfOrNull { it.batch } ?: 0) + 1
        unpaid.forEach { user.buy(book.id, it.id, it.price, batch) }
        MessageModel(code = 200, message = "ok")
    }

    // Batches of the chapters from begin_chapter_id (the first chapter when absent): the next 1, 10
    // and 50 and all the rest, each with the paid chapters the user has not bought and their price.
    post("v1/chapter.download_batch_list") { call ->
        val user = call.requireUser()
        val book = catalog.seedBook(call.int("book_id"))
        val from = maxOf(0, book.chapters.indexOfFirst { it.id == call.int("begin_chapter_id", 0) })
        val rest = book.chapters.drop(from)
        val sizes = (listOf(1, 10, 50).filter { it < rest.size } + rest.size).distinct().filter { it > 0 }
        ChapterDownloadListModel(data = sizes.map { size ->
            val batch = rest.take(size)
            val unpaid = batch.filter { it.isPaid && !user.owns(it.id) }
            val price = unpaid.sumOf { it.price }
            ChapterDownloadItemModel(
                chapterNum = size, chapterTitle = if (size == rest.size) "All remaining" else "Next $size chapters",
                count = unpaid.size, originPrice = price, realPrice = price, chapterId = batch.last().id
            )
        })
    }
}
