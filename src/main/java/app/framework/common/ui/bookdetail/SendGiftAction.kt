/*
 * Opens the gift dialog for the current book with defaults. It registers the fragment as the
 * listener for a successful send, shows the dialog as a child fragment and logs a send-gift click
 * to two analytics sinks.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import group.deny.app.analytics.AnalyticsHolder

internal class SendGiftAction(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val dialog = GiftsPackVoteFragmentDialog.newInstanceWithDefaults(bookId.toInt(), "details", true)
            // The fragment itself must implement the send-success listener that this call expects.
            dialog.setOnSendGiftSuccessListener(fragment)
            dialog.show(childFragmentManager, null)
            AnalyticsHolder.mFbLogger.logEvent("send_gift_click", bundleOf("position" to "detail"))
            AnalyticsHolder.mAnalytics.onSendGiftClick("detail")
        }
    }
}
