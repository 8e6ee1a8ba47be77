package mapper

import androidx.activity.ToastAndModelHelpers
import app.reader.model.Book
import app.reader.model.SearchBook
import com.elritix.data.network.model.SearchBookModel

/** The server's book of a search list. */
fun SearchBookModel.toSearchBook(): SearchBook = SearchBook(
    id = id,
    sectionId = sectionId,
    name = name,
    authorName = authorName,
    label = label,
    tags = tags,
    intro = intro,
    bookTag = bookTag,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    cover = cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
    bookScore = score,
    totalPv = totalPv
)

/**
 * The book of a search list as the lists show it; what a search list does not carry stays empty.
 */
fun SearchBook.toBook(): Book = Book(
    id = id,
    sectionId = sectionId,
    userId = 0,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = intro,
    tags = tags,
    updateTime = 0L,
    chapterCount = 0,
    lastChapterId = 0,
    lastChapterTitle = "",
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    wholeSubscribe = false,
    voteNumber = 0,
    readNumber = 0,
    badgeText = "",
    evaluation = "",
    cover = cover,
    latestChapterUpdate = 0L,
    bookUpdateState = false,
    score = bookScore,
    bookTag = bookTag,
    createTime = 0L,
    copyright = "",
    isOriginal = 0,
    ageClass = "",
    authorHomeLink = "",
    totalPv = totalPv,
    vipBookLabel = 0,
    bookVip = 0,
    isVipPreempt = 0,
    rankGroupId = null,
    rankType = null,
    dataId = null,
)
