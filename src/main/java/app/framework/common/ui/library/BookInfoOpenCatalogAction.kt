/*
 * Opens the catalog screen for a shelf item, then logs the catalog menu tap to both analytics
 * channels.
 */
package app.framework.common.ui.library

import android.content.Intent
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.reader.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

/**
 * 打开书籍目录
 */
internal class BookInfoOpenCatalogAction(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
  override fun invoke(item: ExtendBookShelf) {
    // requireContext throws if the dialog is no longer attached, so this must run while the dialog
    // is shown.
    val context = dialog.requireContext()
    val intent = Intent(context, BookIndexActivity::class.java)
    // The catalog screen receives the id as a string under the "book_id" extra.
    intent.putExtra("book_id", item.bookShelf.bookId.toString())
    context.startActivity(intent)
    AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_catalog", null)
    AnalyticsHolder.mAnalytics.onLibDiaMenuCatalog()
  }

}
