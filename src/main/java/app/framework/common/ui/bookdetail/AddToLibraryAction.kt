/*
 * Toggles the current book's library state: when the fragment's isReady flag is set it removes the
 * book from favorites, otherwise it adds the book and reports the addition to several analytics
 * sinks.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder

internal class AddToLibraryAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(fragment) {
            // isReady is written by BookFavCallback, which sets it true when the book is shown as
            // being in the library.
            if (isReady) {
                mViewModel.removeFromFavorite()
            } else {
                mViewModel.addToLibrary()
                AnalyticsHolder.trackAddToLibrary(bookId)
                AnalyticsHolder.mFbLogger.logEvent("fb_mobile_add_to_wishlist", bundleOf("position" to "detail"))
                AnalyticsHolder.mAnalytics.onWishlistAddDetail()
                Analytics.trackAddToLibrary(bookId, bookInfo?.status.toString(), true, "1")
            }
        }
    }
}
