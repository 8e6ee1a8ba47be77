/*
 * Adds the open book to the library only when it is not already there and the fragment's
 * addToLibrary flag is true. Each such add also records an analytics event, using "0" as the
 * status when the book or its status is null.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics

internal class BookInLibHandler(
    private val fragment: ReaderFragment,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val isInLibrary = p1
        if (!isInLibrary && fragment.addToLibrary.value) {
            fragment.bookReaderViewModel.addToLibrary()
            Analytics.trackAddToLibrary(
                fragment.bookId.toString(),
                fragment.bookReaderViewModel.book()?.status?.toString() ?: "0",
                false,
                "6",
            )
        }
    }
}
