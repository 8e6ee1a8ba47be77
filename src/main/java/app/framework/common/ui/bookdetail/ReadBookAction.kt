/*
 * Opens the reader for the current book from the detail screen, then logs a detail-read event to
 * two analytics sinks.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsHolder

internal class ReadBookAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(fragment) {
            val context = requireContext()
            // A bookId that is not a number falls back to 0, and the other arguments are fixed
            // values.
            val intent = ReaderActivity.createIntent(context, bookId.toIntOrNull() ?: 0, 0, "details", "2", false)
            startActivity(intent)
            AnalyticsHolder.mFbLogger.logEvent("detail_read", null)
            AnalyticsHolder.mAnalytics.onDetailRead()
        }
    }
}
