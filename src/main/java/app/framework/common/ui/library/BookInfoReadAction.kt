/*
 * Opens the reader on a shelf item with "library" as the source page, then logs the read menu tap
 * to both analytics channels.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import app.reader.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

/**
 * 打开阅读器
 */
internal class BookInfoReadAction(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    // The reader takes the id as an Int via toInt(), while the detail and catalog screens take it
    // as a string.
    ReaderActivity.IntentLauncher.start(
        dialog.requireContext(),
        bookId = item.bookShelf.bookId.toInt(),
        sourcePage = "library"
    )
    AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_read", null)
    AnalyticsHolder.mAnalytics.onLibDiaMenuRead()
  }
}
