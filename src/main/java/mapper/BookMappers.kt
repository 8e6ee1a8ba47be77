package mapper

import androidx.activity.ToastAndModelHelpers
import app.reader.model.Book
import app.reader.model.BookItem
import app.reader.model.BookReward
import app.reader.model.RecentCollect
import app.reader.model.Recommend
import app.reader.model.StoreRecommend
import com.elritix.data.network.model.BookItemModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel

/**
 * The server's book; the ranking fields (rankGroupId, rankType, dataId) are not sent with it and
 * stay null.
 */
fun BookModel.toBook(): Book = Book(
    id = id,
    sectionId = sectionId,
    userId = userId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = shortIntro,
    tags = tags,
    updateTime = updateTime,
    chapterCount = chapterCount,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    wholeSubscribe = wholeSubscribe,
    voteNumber = voteNumber,
    readNumber = readNumber,
    badgeText = badgeText,
    evaluation = evaluation,
    cover = cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
    latestChapterUpdate = latestChapterUpdate,
    bookUpdateState = bookUpdateState,
    score = score,
    bookTag = bookTag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass,
    authorHomeLink = authorHomeLink,
    totalPv = totalPv,
    vipBookLabel = vipBookLabel,
    bookVip = bookVip,
    isVipPreempt = isVipPreempt,
    rankGroupId = null,
    rankType = null,
    dataId = null,
)

/**
 * The server sends the section type as text; a type that is not a number (such as "tj") becomes 0.
 */
fun StoreRecommendModel.toStoreRecommend(): StoreRecommend = StoreRecommend(
    type = type.toIntOrNull() ?: 0,
    pos = pos,
    name = name,
    title = title,
    books = books.map { it.toBook() },
    nextPage = nextPage,
    url = url,
)

/**
 * The books become data through toBook, so their ranking fields are null. toDialogRecommend in
 * BenefitsMappers reaches this function for the recommended books of a check-in.
 */
fun RecommendModel.toRecommend(): Recommend = Recommend(
    name = name,
    data = books.map { it.toBook() },
    type = type,
    limitTime = limitTime,
    id = id,
)

fun RecentCollectModel.toRecentCollect(): RecentCollect = RecentCollect(
    name = name,
    title = title,
    data = data.map { it.toBookItem() },
    id = id,
)

/**
 * A missing cover stays null here, whereas the history mapping in DomainMappers turns a missing
 * cover into an empty URL; callers of each must handle their own case.
 */
private fun BookItemModel.toBookItem(): BookItem = BookItem(
    bookId = bookId,
    name = name,
    lastChapterTitle = lastChapterTitle,
    shortIntro = shortIntro,
    cover = cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
)

fun BookRewardModel.toBookReward(): BookReward = BookReward(
    userId = userId,
    num = num,
    costTime = costTime,
    avatarUrl = avatarUrl,
    prizeDesc = prizeDesc,
    name = name,
    ranking = ranking,
    userVipLevel = userVipLevel,
    userVipType = userVipType,
)

/** The author of a same-author page; AuthorInfo keeps none of its fields yet. */
fun com.elritix.data.network.model.AuthorInfoModel.toAuthorInfo(): app.reader.model.AuthorInfo = app.reader.model.AuthorInfo()
