/*
 * Applies a loaded book to the detail screen. It logs a book view, stores the book on the
 * fragment, switches to the content state, hands the book to the controller and loads a blurred
 * copy of the cover into the background image.
 */
package app.framework.common.ui.bookdetail

import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.widgets.BlurTransformation
import group.deny.app.analytics.Analytics
import util.CollectionUtils
import app.reader.model.Book
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary
import com.bumptech.glide.Glide

internal class BookLoadedCallback(private val fragment: BookDetailFragment) : (Book) -> Unit {

    override fun invoke(p1: Book) {
        with(fragment) {
            // A null bookInfo means no book has been applied here yet, so later reloads skip the
            // view log.
            if (bookInfo == null) {
                Analytics.logBookView(sourcePage, bookId, p1.status.toString(), false)
            }
            bookInfo = p1
            // With a recommendId of 0 and a blank rankType, the top pager gets a one-item list
            // built from this book, and a missing cover url becomes an empty string.
            if (recommendId.toInt() == 0 && rankType.isBlank()) {
                controller.setTopBooks(BookDetailViewPagerInfo(bookId, CollectionUtils.singleList(BookSummary(p1.cover?.url ?: "", p1.id, p1.label, 20)), 14))
            }
            stateHelper.showContent()
            controller.setBook(p1)
            // The cover is decoded at 90 by 120 before blurring, and CoverLoadListener receives
            // the load outcome.
            Glide.with(mBinding.bgImage).load(p1.cover?.url).override(90, 120)
                .transform(BlurTransformation(requireActivity().applicationContext))
                .listener(CoverLoadListener(fragment))
                .submit()
        }
    }
}
