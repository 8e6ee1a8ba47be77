package mapper

import androidx.activity.ToastAndModelHelpers
import app.reader.model.BookReward
import app.reader.model.ChapterDownloadItem
import app.reader.model.ChapterDownloadList
import app.reader.model.DedicatedBook
import app.reader.model.DedicatedCouponInfo
import app.reader.model.DedicatedEventInfo
import app.reader.model.FanRankList
import app.reader.model.HistoryItem
import app.reader.model.LastPageBookInfo
import app.reader.model.MessageResult
import app.reader.model.NewBook
import app.reader.model.PaginatedResult
import app.reader.model.ReadLog
import app.reader.model.ReadingReport
import app.reader.model.ReadPrompt
import app.reader.model.RecentCollect
import app.reader.model.ReserveChapter
import app.reader.model.RewardTopThree
import app.reader.model.RewardTopThreeItem
import app.reader.model.Score
import app.reader.model.ScoreInfo
import app.reader.model.TortBookInfo
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDownloadItemModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RewardTopThreeItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.TortBookInfoModel
import domain.BookSubscription

/*
 * The book data's answers from the server as the app's models.
 */

fun MessageModel.toDomain(): MessageResult = MessageResult(code, message)

/**
 * Each count is copied as sent, the exact and the fuzzy versions side by side.
 */
fun CheckNewBookModel.toDomain(): NewBook = NewBook(
    isNewBook = isNewBook,
    newBookLimitTime = newBookLimitTime,
    voteNumber = voteNumber,
    fuzzyVoteNumber = fuzzyVoteNumber,
    rewardNum = rewardNum,
    fuzzyRewardNum = fuzzyRewardNum,
    bookMonthTicket = bookMonthTicket,
)

/**
 * scoreInfo is read without a null check, and its three ratings are copied into a new ScoreInfo.
 */
fun ScoreModel.toDomain(): Score = Score(
    isScore = isScore,
    target = target,
    time = time,
    scoreInfo = ScoreInfo(
        translationQuality = scoreInfo.translationQuality,
        storyDevelopment = scoreInfo.storyDevelopment,
        storyTheme = scoreInfo.storyTheme,
    ),
)

/**
 * The ranks go through BookMappers' toBookReward in the server's order. myRanking and myNum are
 * copied as they come.
 */
fun FanRanksListModel.toDomain(): FanRankList = FanRankList(
    ranks = ranks.map { it.toBookReward() },
    myRanking = myRanking,
    myNum = myNum,
)

@JvmName("bookRewardsToDomain")
fun List<BookRewardModel>.toDomain(): List<BookReward> = map { it.toBookReward() }

/**
 * The server's chapterName is stored as chapterTitle; the other fields keep their names.
 */
fun ReadLogModel.toDomain(): ReadLog = ReadLog(
    bookId = bookId,
    bookName = bookName,
    chapterId = chapterId,
    chapterTitle = chapterName,
    readTime = readTime,
)

fun LastPageBookInfoModel.toDomain(): LastPageBookInfo = LastPageBookInfo(
    userId = userId,
    followStatus = followStatus,
    bookId = bookId,
    isOriginalBook = isOriginalBook,
)

/**
 * This overload's JVM name must differ from the other List overload's for the same erasure reason.
 */
@JvmName("tortBookInfosToDomain")
fun List<TortBookInfoModel>.toDomain(): List<TortBookInfo> = map {
    TortBookInfo(title = it.title, intro = it.intro, type = it.type, url = it.url)
}

/**
 * mapTo(ArrayList()) gives a mutable ArrayList for data, in the server's order, where map would
 * give a read-only List.
 */
fun ChapterDownloadListModel.toDomain(): ChapterDownloadList = ChapterDownloadList(
    data = data.mapTo(ArrayList()) { it.toChapterDownloadItem() },
    wholeSubscribe = wholeSubscribe,
    dedicatedPremium = dedicatedPremium,
    defaultSelected = defaultSelected,
)

/**
 * Copies every price field (origin, real, discount) as sent, with no arithmetic, so any pricing
 * rule lives with the server.
 */
private fun ChapterDownloadItemModel.toChapterDownloadItem(): ChapterDownloadItem = ChapterDownloadItem(
    chapterNum = chapterNum,
    chapterTitle = chapterTitle,
    chapterCodeDesc = chapterCodeDesc,
    count = count,
    discount = discount,
    discountRelief = discountRelief,
    ifDiscountPrice = ifDiscountPrice,
    originPrice = originPrice,
    realPrice = realPrice,
    discountReliefZH = discountReliefZH,
    chapterId = chapterId,
)

/**
 * The item mapping is written in a lambda passed to toPaginatedResult together with the whole
 * page; each row becomes one ReserveChapter in the server's order.
 */
@JvmName("reserveChaptersToDomain")
fun PaginationModel<ReserveChapterModel>.toDomain(): PaginatedResult<ReserveChapter> = ToastAndModelHelpers.toPaginatedResult(this) {
    data.map {
        ReserveChapter(
            id = it.id,
            bookId = it.bookId,
            bookName = it.bookName,
            chapterId = it.chapterId,
            chapterTitle = it.chapterTitle,
            reserveTime = it.reserveTime,
            status = it.status,
            cover = it.cover,
        )
    }
}

/**
 * A page of the cloud reading history; a book without a cover gets an empty cover URL.
 */
@JvmName("readLogItemsToDomain")
fun PaginationModel<ReadLogItemModel>.toDomain(): PaginatedResult<HistoryItem> = ToastAndModelHelpers.toPaginatedResult(this) {
    // Only the cover's vertical image is kept.
    data.map {
        HistoryItem(
            bookId = it.bookId,
            bookName = it.bookName,
            chapterId = it.chapterId,
            chapterName = it.chapterName,
            chapterNum = it.chapterNum,
            readStatus = it.readStatus,
            readTime = it.readTime,
            cover = it.cover?.vert ?: "",
            bookStatus = it.bookStatus,
            updateTime = it.updateTime,
            sectionNum = it.sectionNum,
        )
    }
}

/**
 * Calls BookMappers' toRecentCollect, so the two names always give the same result.
 */
fun RecentCollectModel.toDomain(): RecentCollect = toRecentCollect()

/**
 * The nested data.book and data.event are read without null checks. The event's prizeId becomes
 * couponId.
 */
fun DedicatedCouponInfoModel.toDomain(): DedicatedCouponInfo = DedicatedCouponInfo(
    book = DedicatedBook(
        bookCover = data.book.bookCover,
        bookId = data.book.bookId,
        bookName = data.book.bookName,
        subclassName = data.book.subclassName,
        bookScore = data.book.bookScore,
    ),
    event = DedicatedEventInfo(
        eventId = data.event.eventId,
        couponId = data.event.prizeId,
        prizeValue = data.event.prizeValue,
    ),
)

/**
 * The top-three entries keep the server's order; the totals, exact and fuzzy, are copied as sent.
 */
fun RewardTopThreeModel.toDomain(): RewardTopThree = RewardTopThree(
    list = rewards.map { it.toRewardTopThreeItem() },
    rewardNum = rewardNum,
    fuzzyRewardNum = fuzzyRewardNum,
)

private fun RewardTopThreeItemModel.toRewardTopThreeItem(): RewardTopThreeItem = RewardTopThreeItem(
    userId = userId,
    rewardNum = rewardNum,
    name = name,
    head = head,
)

/**
 * A plain field-by-field copy.
 */
fun ReadingReportModel.toDomain(): ReadingReport = ReadingReport(
    userId = userId,
    totalReadingTime = totalReadingTime,
    readingWordCount = readingWordCount,
    readingTimeSentence = readingTimeSentence,
    ids = ids,
    interval = interval,
    content = content,
    showNotice = showNotice,
    message = message,
)

/**
 * The chapter ids are kept as sent. ChapterMappers' toChapterPurchase turns the same model into a
 * ChapterPurchase with an IntArray instead.
 */
fun BookSubscriptionModel.toDomain(): BookSubscription = BookSubscription(wholeBook, chapterIds)

/**
 * Positional arguments, in the order type, time, prompt, which must match ReadPrompt's
 * constructor.
 */
fun BookFreeInfoModel.toDomain(): ReadPrompt = ReadPrompt(type, time, prompt)
