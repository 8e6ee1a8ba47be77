// Stand-in for the app's backend: the book detail endpoints (recommendations, comments, scores, reports, gifts and fans, sharing, bought chapters, the author's other books), keeping what the app sends.
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.network.model.AuthorInfoModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardTopThreeItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreInfoModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.TortBookInfoModel
import com.squareup.moshi.Json
import java.util.WeakHashMap

/** A seed comment of catalog.json's "comments". */
class SeedComment(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_name") val userName: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "time") val time: Long = 0L,
    @Json(name = "votes") val votes: Int = 0
)

/** A gift of catalog.json's "prizes": what sending it costs in coins. */
class SeedPrize(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "coins") val coins: Int = 0
)

/** The detail area's part of catalog.json. */
class DetailSeed(
    @Json(name = "comments") val comments: List<SeedComment> = emptyList(),
    @Json(name = "prizes") val prizes: List<SeedPrize> = emptyList(),
    @Json(name = "month_tickets") val monthTickets: Int = 0
)

/** A comment on a book, or on a chapter of it or a paragraph of the chapter (0 when not): a seed one or one a user posted. */
class StoredComment(
    val id: Int,
    val bookId: Int,
    val userId: Int,
    val userName: String,
    val content: String,
    val time: Long,
    var votes: Int,
    val voters: MutableSet<Int> = HashSet(),
    val chapterId: Int = 0,
    val paragraph: Int = 0
)

/** A user's score of a book (score.post's fields). */
class StoredScore(val bookId: Int, val translationQuality: Int, val storyDevelopment: Int, val time: Long = now())

/** A report that a user sent: a book's content, or a comment (complaint type). */
class StoredReport(val userId: Int, val bookId: Int, val chapterId: Int, val commentId: Int, val type: String, val time: Long = now())

/** A gift a user sent to a book, and what it cost. */
class StoredGift(val userId: Int, val bookId: Int, val prize: SeedPrize, val time: Long = now())

/** The detail area's state: comments, scores, reports, blocks and gifts, each as the app sent it. */
class DetailState(val seed: DetailSeed) {
    val comments = seed.comments.map {
        StoredComment(it.id, it.bookId, it.userId, it.userName, it.content, it.time, it.votes)
    }.toMutableList()
    private var nextCommentId = (comments.maxOfOrNull { it.id } ?: 0) + 1
    /** User id -> book id -> score. */
    val scores = HashMap<Int, MutableMap<Int, StoredScore>>()
    val reports = ArrayList<StoredReport>()
    /** User id -> the users whose comments they no longer see. */
    val blocked = HashMap<Int, MutableSet<Int>>()
    val gifts = ArrayList<StoredGift>()
    /** User id -> vote tickets left. */
    val tickets = HashMap<Int, Int>()

    fun addComment(bookId: Int, user: User, content: String, chapterId: Int = 0, paragraph: Int = 0): StoredComment =
        StoredComment(nextCommentId++, bookId, user.id, user.nick, content, now(), 0, HashSet(), chapterId, paragraph).also { comments += it }

    fun ticketsOf(user: User): Int = tickets.getOrPut(user.id) { seed.monthTickets }
}

private val detailStates = WeakHashMap<Store, DetailState>()

/** The detail area's state of this backend, read from catalog.json's detail part on first use. */
val Store.details: DetailState
    get() = detailStates.of(this) { DetailState(Catalog.part(StandInBackend.moshi, DetailSeed::class.java)) }

fun Routes.bookDetailRoutes(store: Store) {
    val catalog = store.catalog
    val state = store.details

    fun ok(message: String = "ok") = MessageModel(code = 0, message = message)

    fun commentModel(comment: StoredComment, viewer: User?) = CommentModel(
        id = comment.id,
        userId = comment.userId,
        userName = comment.userName,
        content = comment.content,
        createTime = comment.time,
        voteCount = comment.votes,
        isVoted = viewer != null && viewer.id in comment.voters
    )

    /** The comments on the book (comment_target) that the viewer sees: not those of users the viewer blocked. */
    fun visibleComments(call: Call): List<StoredComment> {
        val hidden = call.user?.let { state.blocked[it.id] }.orEmpty()
        return state.comments.filter { it.bookId == call.int("comment_target") && it.userId !in hidden }
    }

    fun comment(id: Int): StoredComment = state.comments.firstOrNull { it.id == id } ?: throw notFound("No comment $id")

    fun rewardModel(userId: Int, gifts: List<StoredGift>, ranking: Int) = BookRewardModel(
        userId = userId,
        num = gifts.sumOf { it.prize.coins },
        costTime = gifts.maxOf { it.time },
        prizeDesc = gifts.last().prize.name,
        name = store.user(userId)?.nick.orEmpty(),
        ranking = ranking
    )

    /** The book's givers, the most coins first. */
    fun fans(bookId: Int): List<BookRewardModel> =
        state.gifts.filter { it.bookId == bookId }.groupBy { it.userId }.entries
            .sortedByDescending { (_, gifts) -> gifts.sumOf { it.prize.coins } }
            .mapIndexed { i, (userId, gifts) -> rewardModel(userId, gifts, i + 1) }

    // The other books of the book's genre, then the rest of the catalog.
    get("v1/book.hot_list") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val others = catalog.books.filter { it.id != book.id }.sortedBy { if (it.genreId == book.genreId) 0 else 1 }
        RecommendModel(id = book.id, name = "Readers also liked", books = others.take(call.int("limit", 6)).map { bookModel(catalog, it) })
    }

    // A book's comments (comment_target), newest first, without those of users the viewer blocked;
    // when the app names them, only those of the chapter (chapter_id) and paragraph (what_paragraph, 0 the whole chapter).
    get("v1/comment.list") { call ->
        val viewer = call.user
        val chapterId = call.param("chapter_id")?.let { call.int("chapter_id") }
        val paragraph = call.param("what_paragraph")?.let { call.int("what_paragraph") }
        val all = visibleComments(call).filter { (chapterId == null || it.chapterId == chapterId) && (paragraph == null || it.paragraph == paragraph) }
            .sortedByDescending { it.time }
        val offset = call.int("offset", 0)
        val page = all.drop(offset).take(call.int("limit", 20))
        // PaginationModel's fields by their JSON names: Moshi cannot write the generic class itself.
        mapOf("data" to page.map { commentModel(it, viewer) }, "total" to all.size, "last_id" to offset + page.size, "next_token" to "")
    }

    post("v1/comment.post") { call ->
        val user = call.requireUser()
        val post = call.body(CommentPostModel::class.java)
        if (post.content.isBlank()) throw badRequest("A comment needs some text")
        catalog.seedBook(post.bookId)
        val comment = state.addComment(post.bookId, user, post.content, post.chapterId, post.paragraph)
        PostCommentResultModel(id = comment.id, message = "ok", comment = commentModel(comment, user))
    }

    // The chapter's paragraph comments that the viewer sees, counted per paragraph: the paragraph
    // (what_paragraph, from 1) as a string key; comments on the whole chapter (0) are not counted.
    get("v1/comment.whatParagraph") { call ->
        val chapterId = call.int("chapter_id")
        visibleComments(call).filter { it.chapterId == chapterId && it.paragraph > 0 }
            .groupingBy { it.paragraph.toString() }.eachCount()
    }

    // type 1 likes, any other type takes the like back; one like per user.
    post("v1/comment.vote2") { call ->
        val user = call.requireUser()
        val comment = comment(call.int("comment_id"))
        val like = call.string("type") == "1"
        if (like && comment.voters.add(user.id)) comment.votes++
        if (!like && comment.voters.remove(user.id)) comment.votes--
        ok()
    }

    // Only the writer may delete a comment.
    post("v1/comment.del") { call ->
        val user = call.requireUser()
        val comment = comment(call.int("comment_id"))
        if (comment.userId != user.id) throw ApiError(403, 403, "Only the writer can delete this comment")
        state.comments.remove(comment)
        ok()
    }

    post("v1/comment.complaint_save") { call ->
        val user = call.requireUser()
        val comment = comment(call.int("comment_id"))
        state.reports += StoredReport(user.id, comment.bookId, 0, comment.id, call.string("complaint_type"))
        ComplaintChapterModel(result = ok("Thanks, the comment was reported"))
    }

    post("v1/user.block") { call ->
        val user = call.requireUser()
        state.blocked.getOrPut(user.id) { HashSet() } += call.int("block_user_id")
        ok()
    }

    // The book's gift and vote totals; new is a book updated in the last 30 days.
    get("v1/book.extention") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val coins = state.gifts.filter { it.bookId == book.id }.sumOf { it.prize.coins }
        CheckNewBookModel(
            isNewBook = now() - book.updateTime < 30 * 86400,
            rewardNum = coins,
            fuzzyRewardNum = coins.toString(),
            fuzzyVoteNumber = "0"
        )
    }

    get("/v1/reward.reward_rank") { call ->
        val fans = fans(call.int("book_id"))
        RewardTopThreeModel(
            rewards = fans.take(3).map { RewardTopThreeItemModel(userId = it.userId, rewardNum = it.num, name = it.name, head = it.avatarUrl) },
            rewardNum = fans.sumOf { it.num },
            fuzzyRewardNum = fans.sumOf { it.num }.toString()
        )
    }

    get("/v1/reward.ranking") { call ->
        val fans = fans(call.int("book_id"))
        val me = call.user?.let { user -> fans.firstOrNull { it.userId == user.id } }
        FanRanksListModel(ranks = fans.take(call.int("limit", 20)), myRanking = me?.ranking ?: 0, myNum = me?.num ?: 0)
    }

    // The book's gifts one by one, newest first.
    get("/v1/reward.history") { call ->
        val bookId = call.int("book_id")
        state.gifts.filter { it.bookId == bookId }.reversed().drop(call.int("offset", 0)).take(call.int("limit", 15))
            .map { rewardModel(it.userId, listOf(it), 0) }
    }

    get("v1/book.user_score") { call ->
        val bookId = call.int("book_id")
        val score = call.user?.let { state.scores[it.id]?.get(bookId) }
        ScoreModel(
            isScore = score != null,
            target = bookId,
            time = score?.time ?: 0L,
            scoreInfo = ScoreInfoModel(score?.translationQuality ?: 0, score?.storyDevelopment ?: 0)
        )
    }

    post("v1/score.post") { call ->
        val user = call.requireUser()
        val bookId = catalog.seedBook(call.int("score_target")).id
        state.scores.getOrPut(user.id) { HashMap() }[bookId] =
            StoredScore(bookId, call.int("translation_quality", 0), call.int("story_development", 0))
        ok()
    }

    post("v1/report.book_content") { call ->
        val user = call.requireUser()
        val bookId = catalog.seedBook(call.int("book_id")).id
        state.reports += StoredReport(user.id, bookId, call.int("chapter_id", 0), 0, call.string("type"))
        ok("Thanks for your report")
    }

    // Where a rights holder reports the book: the app's own web page for it.
    get("v1/report.tortBookUrl") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        listOf(
            TortBookInfoModel(
                title = "Report infringement",
                intro = "Own the rights to ${book.name}? Tell us.",
                type = "tort",
                url = "https://h5/report/tort?book_id=${book.id}"
            )
        )
    }

    get("v1/month_ticket.user_balance") { call -> MonTicketModel(count = state.ticketsOf(call.requireUser())) }

    // The gifts a user can send, from the catalog's prizes.
    get("v1/user.getUserPrizeListByPack") { call ->
        call.requireUser()
        state.seed.prizes.map { GiftPackItemModel(productId = it.id, productName = it.name) }
    }

    // The book's coin reward tiers: the catalog's prizes with what each costs.
    get("v1/reward.prize_list") { call ->
        catalog.seedBook(call.int("book_id"))
        state.seed.prizes.map { RewardItemModel(prizeId = it.id, value = it.coins, desc = it.name, coinName = " coins") }
    }

    // Sends a gift: its coins come off the user's balance (gift coins first); short coins refuse it.
    post("v1/book.reward2") { call ->
        val user = call.requireUser()
        val book = catalog.seedBook(call.int("book_id"))
        val prize = state.seed.prizes.firstOrNull { it.id == call.int("prize_id") } ?: throw notFound("No prize ${call.param("prize_id")}")
        if (user.balance < prize.coins) throw ApiError(400, 9008, "Not enough coins: ${prize.name} costs ${prize.coins}, you have ${user.balance}")
        val fromGift = minOf(user.giftCoins, prize.coins)
        user.giftCoins -= fromGift
        user.coins -= prize.coins - fromGift
        state.gifts += StoredGift(user.id, book.id, prize)
        ok()
    }

    // share_type 1 shares a book (target_id).
    get("v1/share.info") { call ->
        // share_type 2 shares the app itself (the rewards page's share mission).
        if (call.int("share_type", 1) == 2) return@get ShareInfoModel("Novel reader", "Read stories with me", "https://h5/share/app", "")
        val book = catalog.seedBook(call.int("target_id"))
        ShareInfoModel(
            title = book.name,
            desc = book.intro,
            link = "https://h5/novel/detail/${book.id}",
            imageUrl = book.cover
        )
    }

    // The chapters of the book that the user bought.
    get("v1/chapter.ordered") { call ->
        val bookId = call.int("book_id")
        BookSubscriptionModel(wholeBook = false, chapterIds = call.user?.orders?.filter { it.bookId == bookId }?.map { it.chapterId }.orEmpty())
    }

    // The author's other books, ten a page.
    get("v1/book.same_author") { call ->
        val book = catalog.seedBook(call.int("book_id"))
        val all = catalog.books.filter { it.author == book.author && it.id != book.id }
        val page = call.int("page", 1)
        SameAuthorBooksModel(
            author = AuthorInfoModel(name = book.author),
            list = all.drop((page - 1) * 10).take(10).map { bookModel(catalog, it) },
            pageNumber = page,
            totalPage = maxOf(1, (all.size + 9) / 10)
        )
    }
}
