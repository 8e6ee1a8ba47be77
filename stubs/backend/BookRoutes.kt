// Stand-in for the app's backend: the book endpoints (details, batch, chapter list, chapter text with paid-chapter unlocking).
package backend

import com.elritix.data.network.model.BalanceChangesModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.request.BookBatchModel

/** Chapter answer codes the reader acts on (RequestChapterResultHandler, PageStateLambda). */
object ChapterCode {
    const val OK = 0
    /** Sign in first. */
    const val SIGN_IN = 5002
    /** A paid chapter the user has not bought. */
    const val NOT_BOUGHT = 9006
    /** Asked to buy it, but the coins are short. */
    const val COINS_SHORT = 9008
}

fun Routes.bookRoutes(store: Store) {
    val catalog = store.catalog

    get("v1/book.show") { call -> bookModel(catalog, catalog.seedBook(call.int("book_id"))) }

    // The books of the given ids that the catalog has, in the order asked; unknown ids are left out.
    post("v1/book.batch") { call ->
        val ids = call.body(BookBatchModel::class.java).bookIds
        catalog.books(ids.asIterable()).map { bookModel(catalog, it) }
    }

    get("v1/book/{book_id}/simple_chapters") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        SimpleBookCatalogModel(chapters = book.chapters.map { SimpleChapterModel(id = it.id, name = it.title) })
    }

    // A free chapter, or a paid one the user bought, comes whole (status 1). A paid chapter not
    // bought comes as its first paragraph with status 0 and a code: 5002 without a user, 9006
    // when not asked to buy, 9008 when asked to buy (auto_subscribe=1) with too few coins. With
    // auto_subscribe=1 and enough coins the price is taken (gift coins first) and the chapter is
    // the user's from then on. is_preview_content=1 never buys.
    get("v1/chapter2/{book_id}/{chapter_id}") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val chapterId = call.int("chapter_id")
        val chapter = book.chapters.firstOrNull { it.id == chapterId }
            ?: throw notFound("No chapter $chapterId in book ${book.id}")
        val user = call.user
        val autoSubscribe = call.int("auto_subscribe", 0) == 1
        val preview = call.int("is_preview_content", 0) == 1

        fun whole(changes: BalanceChangesModel? = null) = ChapterDetailNewModel(
            code = ChapterCode.OK,
            message = "ok",
            status = 1,
            purchaseStatus = if (chapter.isPaid) 1 else 0,
            chapterId = chapter.id,
            detail = chapterDetail(chapter, chapter.content),
            balance = user?.let { balanceModel(it) },
            changes = changes
        )

        fun locked(code: Int, message: String) = ChapterDetailNewModel(
            code = code,
            message = message,
            status = 0,
            purchaseStatus = 0,
            chapterId = chapter.id,
            detail = chapterDetail(chapter, chapter.text.firstOrNull().orEmpty()),
            balance = user?.let { balanceModel(it) }
        )

        when {
            !chapter.isPaid -> whole()
            user == null -> locked(ChapterCode.SIGN_IN, "Sign in to unlock this chapter (${chapter.price} coins)")
            user.owns(chapter.id) -> whole()
            !autoSubscribe || preview ->
                locked(ChapterCode.NOT_BOUGHT, "This chapter costs ${chapter.price} coins; you have ${user.balance}")
            user.buy(book.id, chapter.id, chapter.price) ->
                whole(BalanceChangesModel(amount = chapter.price, balance = user.balance, voucher = 0))
            else -> locked(ChapterCode.COINS_SHORT, "Not enough coins: this chapter costs ${chapter.price}, you have ${user.balance}")
        }
    }
}

fun Catalog.seedBook(id: Int): SeedBook = book(id) ?: throw notFound("No book $id")

fun chapterDetail(chapter: SeedChapter, content: String) = ChapterDetailModel(
    id = chapter.id,
    title = chapter.title,
    content = content,
    isPaid = if (chapter.isPaid) 1 else 0,
    price = chapter.price
)

fun bookModel(catalog: Catalog, book: SeedBook): BookModel {
    val last = book.lastChapter
    return BookModel(
        id = book.id,
        name = book.name,
        authorName = book.author,
        intro = book.intro,
        shortIntro = book.intro.substringBefore(". ").let { if (it.length < book.intro.length) "$it." else it },
        tags = book.tags.joinToString(","),
        updateTime = book.updateTime,
        chapterCount = book.chapters.size,
        lastChapterId = last?.id ?: 0,
        lastChapterTitle = last?.title.orEmpty(),
        wordCount = book.words,
        status = book.status,
        className = catalog.genre(book.genreId)?.name.orEmpty(),
        readNumber = book.reads,
        cover = coverModel(book),
        latestChapterUpdate = book.updateTime,
        score = book.score.toFloat(),
        createTime = book.updateTime,
        totalPv = book.reads.toString(),
        // The author's page on the web site, which the detail's author link opens.
        authorHomeLink = "https://h5/author/" + java.net.URLEncoder.encode(book.author, "UTF-8").replace("+", "%20")
    )
}
