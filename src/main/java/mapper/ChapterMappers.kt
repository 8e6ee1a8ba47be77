package mapper

import app.reader.model.ChapterContent
import app.reader.model.ChapterPurchase
import app.reader.model.ChapterReport
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ComplaintChapterModel

/**
 * The server's chapter detail carries no catalog position, so index is 0 (positions count from 1).
 */
fun ChapterDetailModel.toChapterContent(): ChapterContent = ChapterContent(
    id = id,
    title = title,
    content = content,
    index = 0,
)

/**
 * The subscribed chapter ids, checked when the whole book is subscribed.
 */
fun BookSubscriptionModel.toChapterPurchase(): ChapterPurchase =
    ChapterPurchase(chapterIds.toIntArray(), wholeBook)

fun ComplaintChapterModel.toChapterReport(): ChapterReport = ChapterReport(result.message)
