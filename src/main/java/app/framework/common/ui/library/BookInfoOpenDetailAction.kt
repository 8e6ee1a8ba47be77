/*
 * Starts the book detail screen for a shelf item with "library" as the source, then logs the
 * detail menu tap to both analytics channels.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.reader.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

/**
 * 打开书籍详情
 */
internal class BookInfoOpenDetailAction(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    // The id is passed as a string here, as the catalog action also does.
    BookDetailActivity.Launcher.start(dialog.requireContext(), item.bookShelf.bookId.toString(), "library")
    AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_detail", null)
    AnalyticsHolder.mAnalytics.onLibDiaMenuDetail()
  }
}
