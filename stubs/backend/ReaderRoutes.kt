// Stand-in for the app's backend: the reader's endpoints (bought chapters, reading time and its rewards, tasks, the cloud reading log, similar books, bookmarks).
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BookItemModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.WelfareReceiveModel

/** Where a user stopped in one book: the chapter, the offset in it and when. */
class ReadPosition(val bookId: Int, val chapterId: Int, val offset: Int, val time: Long = now())

/** What the reader sends for one user: reading seconds, claimed rewards and tasks, the reading log, remote bookmarks. */
class ReadingState {
    var readingSeconds = 0
    val claimedRewards = LinkedHashSet<Int>()
    val finishedTasks = LinkedHashSet<Int>()
    /** Book id -> the last position read in it. */
    val readLog = LinkedHashMap<Int, ReadPosition>()
    /** Book id -> the chapters with a bookmark kept remotely. */
    val bookmarks = HashMap<Int, MutableSet<Int>>()
}

fun Routes.readerRoutes(store: Store) {
    val catalog = store.catalog
    val states = store.reading
    fun state(call: Call) = states.getOrPut(call.requireUser().id) { ReadingState() }

    // Adds the seconds read; answers the day's total and the words that time covers (250 a minute).
    post("v1/report.reading") { call ->
        val state = state(call)
        state.readingSeconds += call.int("during").coerceAtLeast(0)
        ReadingReportModel(
            userId = call.requireUser().id,
            totalReadingTime = state.readingSeconds,
            readingWordCount = state.readingSeconds * 250 / 60,
            readingTimeSentence = "You read ${state.readingSeconds / 60} minutes today"
        )
    }

    // Each reading reward is claimed once; a second claim of the same id is refused.
    post("v1/welfare.receive") { call ->
        val ids = call.body(WelfareReceiveModel::class.java).ids
        val state = state(call)
        if (ids.isEmpty() || ids.any { it in state.claimedRewards }) throw badRequest("Reward ${ids} already claimed or none asked")
        state.claimedRewards += ids
        MessageModel(code = 0, message = "Claimed ${ids.size} reward(s)")
    }

    post("v1/task.finish") { call ->
        state(call).finishedTasks += call.int("id")
        MessageModel(code = 0, message = "ok")
    }

    // Each history entry is "bookId_chapterId_offset"; the newest entry of a book wins.
    post("v1/readlog.batchsave") { call ->
        val state = state(call)
        for (entry in call.body(HistoryCloudSave::class.java).histories) {
            val parts = entry.split('_').map { it.toIntOrNull() ?: throw badRequest("Bad history entry $entry") }
            if (parts.size != 3 || catalog.book(parts[0]) == null) throw badRequest("Bad history entry $entry")
            state.readLog[parts[0]] = ReadPosition(parts[0], parts[1], parts[2])
        }
        MessageModel(code = 0, message = "ok")
    }

    // The user's last chapter of the book; chapter 0 when the book was never read.
    get("v1/readlog.get") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val position = state(call).readLog[book.id]
        val chapter = book.chapters.firstOrNull { it.id == position?.chapterId }
        ReadLogModel(book.id, book.name, chapter?.id ?: 0, chapter?.title.orEmpty(), position?.time ?: 0L)
    }

    // Books of the same genre, then the others, most read first: none that the user reads or keeps.
    get("v1/book.similar_hot_unread") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val user = call.user
        val seen = setOf(book.id) + user?.shelf?.keys.orEmpty() + (user?.let { states[it.id]?.readLog?.keys }.orEmpty())
        val books = catalog.books.filter { it.id !in seen }
            .sortedWith(compareByDescending<SeedBook> { it.genreId == book.genreId }.thenByDescending { it.reads })
            .take(call.int("limit", 10))
        RecentCollectModel(name = "similar", title = "Similar books", id = book.id, data = books.map {
            BookItemModel(bookId = it.id, name = it.name, lastChapterTitle = it.lastChapter?.title.orEmpty(), shortIntro = it.intro, cover = coverModel(it))
        })
    }

    // Removes the remote bookmarks of one chapter of the book.
    post("v1/bookmark.delete") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        state(call).bookmarks[book.id]?.remove(call.int("chapter_id"))
        MessageModel(code = 0, message = "ok")
    }
}
