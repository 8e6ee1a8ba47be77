/*
 * Handles clicks from the recommend dialog's items by the click id. Id 12 adds a Book to the
 * library through the dialog's view model and records the add with both analytics helpers. Id 1
 * takes a (Book, Recommend) pair, caches the recommend's book list, opens the reader and records
 * the book click. After any id, known or not, a click on the dialog's recommend is reported.
 */
package app.framework.common.ui.library.dialog

import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.Book
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary
import app.reader.model.Recommend

class RecommendItemClickListener(private val dialog: LibraryRecommendDialog) : EpoxyOnItemClickListener{
    override fun onClick(id: Int, clickedObject: Any?, extra: String?, sensorData: ItemSensorData?) {
        when (id) {

            // add the book to the library
            12 -> {
                // When the clicked object is not a Book, nothing is added, but the click is still
                // reported at the end.
                if (clickedObject is Book) {
                    with(clickedObject) {
                        dialog.mViewModel.addToLibrary(this.id)
                        AnalyticsHolder.trackAddToLibrary(this.id.toString())
                        Analytics.trackAddToLibrary(this.id.toString(), status.toString(), true, "0")
                    }
                }
            }

            // open the book in the reader
            1 -> {
                if (clickedObject is Pair<*, *>) {
                    // The pair is taken as the clicked book first and its recommend second.
                    val (book, info) = clickedObject as Pair<Book, Recommend>
                    val bookId = book.id.toString()
                    // The group lists every book of the recommend as a summary; a book with no
                    // cover gets an empty cover URL. It is stored on the dialog and cached under
                    // the recommend id before the reader starts.
                    dialog.bookGroup =
                        BookDetailViewPagerInfo(bookId = bookId, books = info.data.map {
                            BookSummary(
                                cover = it.cover?.url ?: "",
                                name = it.name,
                                id = it.id)
                        })
                    BookDetailCache.put(info.id.toString(), dialog.bookGroup)

                    ReaderActivity.IntentLauncher.start(dialog.requireContext(), book.id, sourcePage = "popup")

                    // With no sensor data, both the group index and the page index are reported as
                    // 0.
                    Analytics.trackBookClick((sensorData?.indexInGroup) ?: 0,
                        (sensorData?.indexInPage) ?: 0,
                        info.id.toString(), "popup", book.id.toString())
                }
            }

            else -> {}
        }
        // Runs after the when block for every id, the unhandled ones included.
        Analytics.trackClick(
            dialog.recommend.id.toString(),
            "1",
            "init_bookshelf", "", "")
    }
}
