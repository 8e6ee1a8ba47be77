/*
 * Turns a chapter download list into one percentage for a book, caches it in the view model's map
 * and publishes the book-percent pair.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import app.reader.model.ChapterDownloadList
import kotlin.math.max
import kotlin.math.roundToInt

internal class DownloadPercentHandler(
    private val model: UpToViewModel,
    private val bookId: Int
) : Consumer<ChapterDownloadList> {
    override fun accept(downloadList: ChapterDownloadList) {
        // Takes the largest rounded (1 - discount) * 100 across items, starting from 0; e.g.
        // discounts 0.8 and 0.3 give 20 and 70, so 70, and an empty list gives 0.
        val percent = downloadList.data.fold(0) { percent, item -> max(percent, ((1 - item.discount) * 100).roundToInt()) }
        model.downloadPercents[bookId] = percent
        model.downloadPercentSubject.onNext(bookId to percent)
    }
}
