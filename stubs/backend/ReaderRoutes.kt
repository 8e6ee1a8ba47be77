// Stand-in for the app's backend: the reader's endpoints (bought chapters, reading time and its rewards, tasks, the cloud reading log, similar books, bookmarks, the end-of-book page).
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookItemModel
import com.elritix.data.network.model.DedicatedBookModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.DedicatedEventModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.EndPageChapterModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.RecentCollectModel

/** What the reader sends for one user: reading seconds, claimed rewards and tasks, remote bookmarks (the reading log is the user's, LibraryRoutes.kt). */
class ReadingState {
    var readingSeconds = 0
    val claimedRewards = LinkedHashSet<Int>()
    val finishedTasks = LinkedHashSet<Int>()
    /** Book id -> the chapters with a bookmark kept remotely. */
    val bookmarks = HashMap<Int, MutableSet<Int>>()
    /** The end-page coupon events whose prize the user took (event id, the finished book's id). */
    val claimedCoupons = LinkedHashSet<Int>()
}

fun Routes.readerRoutes(store: Store) {
    val catalog = store.catalog
    val states = store.reading
    fun state(call: Call) = states.getOrPut(call.requireUser().id) { ReadingState() }

    // Reading time (report.reading), reward claims (welfare.receive) and finished tasks (task.finish) are served with
    // the missions, RewardRoutes.kt.

    // Books of the same genre, then the others, most read first: none that the user reads or keeps.
    fun similar(call: Call, book: SeedBook): List<SeedBook> {
        val user = call.user
        val seen = setOf(book.id) + user?.shelf?.keys.orEmpty() + user?.readLog?.keys.orEmpty()
        return catalog.books.filter { it.id !in seen }
            .sortedWith(compareByDescending<SeedBook> { it.genreId == book.genreId }.thenByDescending { it.reads })
    }

    get("v1/book.similar_hot_unread") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val books = similar(call, book).take(call.int("limit", 10))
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

    // The book that follows: the author's next book in the catalog; none (an empty id) after the last.
    get("v1/book.end_relation") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val next = catalog.books.firstOrNull { it.author == book.author && it.id > book.id }
        BookEndRelationModel(next?.id?.toString().orEmpty(), next?.name.orEmpty(), next?.intro.orEmpty(),
            next?.let { "More from ${book.author}" }.orEmpty())
    }

    // The end page's recommendation at [offset] among the similar books, with its first chapter_limit chapters' text
    // and how many there are to ask for (at most limit).
    get("v1/recommend.get_with_content") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val books = similar(call, book).take(call.int("limit", 5))
        val next = books.getOrNull(call.int("offset", 0)) ?: throw ApiError(404, 404, "No more books to recommend")
        val last = next.lastChapter
        EndPageBookModel(
            id = next.id, name = next.name, chapterCount = next.chapters.size, lastChapterId = last?.id ?: 0,
            authorName = next.author, intro = next.intro, wordCount = next.words, status = next.status,
            shortIntro = next.intro, updateTime = next.updateTime, cover = coverModel(next), readNumber = next.reads,
            tags = next.tags.joinToString(","), lastChapterTitle = last?.title.orEmpty(), score = next.score.toFloat(),
            chapters = next.chapters.take(call.int("chapter_limit", 1)).map { EndPageChapterModel(it.id, it.title, it.content) },
            total = books.size
        )
    }

    // The finished book as the last page shows it (the catalog keeps no author accounts: no author id to follow).
    get("v1/book.getBookInfoByBookLastPage") { call ->
        BaseDataModel(LastPageBookInfoModel(bookId = catalog.seedBook(call.int("book_id")).id))
    }

    // The premium coupon of a finished book: the first similar book, worth its dearest chapter; the event is the finished book.
    fun couponBook(call: Call, book: SeedBook) = similar(call, book).firstOrNull()

    get("v1/event.bookLastPageGetPremiumActivity") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val prize = couponBook(call, book)
        DedicatedCouponInfoModel(DedicatedDataModel(
            DedicatedBookModel(prize?.cover.orEmpty(), prize?.id ?: 0, prize?.name.orEmpty(), "", prize?.score?.toFloat() ?: 0f),
            DedicatedEventModel(book.id, prize?.id ?: 0, prize?.chapters?.maxOfOrNull { it.price } ?: 0)
        ))
    }

    // Each user takes an event's prize once: its value in bonus coins.
    get("v1/event.getBookLastPageGetPremiumPrize") { call ->
        val book = catalog.seedBook(call.int("event_id"))
        val prize = couponBook(call, book)?.takeIf { it.id == call.int("prize_id") } ?: throw badRequest("No such prize")
        val user = call.requireUser()
        if (!state(call).claimedCoupons.add(book.id)) throw badRequest("The coupon was already taken")
        user.giftCoins += prize.chapters.maxOf { it.price }
        MessageModel(code = 0, message = "Coupon taken")
    }
}
