/*
 * Handles a tap on a book in a recent-collect row. It builds pager info that lists every book in
 * that collection under the tapped book's id, caches it under the collection id, opens the reader
 * for the book and logs the click.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.Analytics
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookItem
import app.reader.model.BookSummary
import app.reader.model.RecentCollect

class RecentCollectClickListener(private val owner: LibraryFragment, private val position: Int) : Function2<BookItem,RecentCollect,Unit> {
    override fun invoke(book: BookItem, recentCollect: RecentCollect) {
        with(owner) {
            pagerInfo =
                BookDetailViewPagerInfo(
                    bookId = book.bookId.toString(),
                    books =
                        recentCollect.data.map {
                            // A missing cover becomes an empty string, so each summary gets a
                            // non-null cover.
                            BookSummary(
                                cover = it.cover?.url.orEmpty(),
                                id = it.bookId,
                                name = it.name,
                            )
                        },
                )
            BookDetailCache.put(recentCollect.id.toString(), pagerInfo)
            ReaderActivity.start(requireContext(), book.bookId, sourcePage = "library")
            // The row position is passed for both position arguments of the click event.
            Analytics.trackBookClick(position, position, recentCollect.id.toString(), "library", book.bookId.toString())
        }
    }
}
