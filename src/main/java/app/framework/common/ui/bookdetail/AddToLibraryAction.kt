package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder

internal class AddToLibraryAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(fragment) {
            // isReady follows BookFavCallback, so this toggles: remove if already in the library.
            if (isReady) {
                bookViewModel.removeFromFavorite()
            } else {
                // Analytics are logged only when adding, never on removal.
                bookViewModel.addToLibrary()
                AnalyticsHolder.addToLibrary(bookId)
                AnalyticsHolder.mFbLogger.a(bundleOf("position" to "detail"), "fb_mobile_add_to_wishlist")
                AnalyticsHolder.mAnalytics.addToLibrary()
                Analytics.logLibraryChange(bookId, bookInfo?.status.toString(), true, "1")
            }
        }
    }
}
