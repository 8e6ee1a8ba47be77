/*
 * Invoked as a no-argument action, this adds the open book to the bookshelf through the reader
 * view model, then logs the add-to-library event for the reader.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics

internal class AddToLibraryConfirmAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            bookReaderViewModel.addToBookshelf()
            // Flag "0" marks this confirm path, while the back-press path logs "3"; a null book
            // info logs status as the string "null".
            Analytics.trackAddToLibrary(
                bookId = bookId.toString(),
                status = bookReaderViewModel.bookInfo?.status.toString(),
                isReader = true,
                flag = "0"
            )
        }
    }

}
