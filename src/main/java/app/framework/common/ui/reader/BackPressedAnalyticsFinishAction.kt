/*
 * On back press, this queues a background job that adds the book to the bookshelf, records the add
 * through three analytics calls, and then closes the reader with an ad.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer

internal class BackPressedAnalyticsFinishAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            // The tracking inside also runs right after the job is queued, and the queued result
            // itself is not used.
            WorkEnqueuer.enqueueAddToBookshelf(bookId).also {
                AnalyticsHolder.trackAddToLibrary(bookId.toString())
                AnalyticsHolder.mAnalytics.onWishlistAdd()
                // Flag "3" marks this back-press path, unlike the "0" sent by the confirm action.
                Analytics.trackAddToLibrary(
                    bookId = bookId.toString(),
                    status = bookReaderViewModel.bookInfo?.status.toString(),
                    isReader = true,
                    flag = "3"
                )
            }
            finishWithAd()
        }
    }

}
