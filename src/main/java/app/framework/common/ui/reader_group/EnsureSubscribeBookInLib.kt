/*
 * When the book is reported as not in the library and addToLibrary is set, adds it to the
 * bookshelf and tracks the add.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.Analytics

class EnsureSubscribeBookInLib(val fragment: WelvaNoFragment):(Boolean)->Unit{
    override fun invoke(b: Boolean) {
        with(fragment) {
            if (!b && addToLibrary.value) {
                bookReaderViewModel.addToBookshelf()
                // A missing book status is reported as "0".
                Analytics.trackAddToLibrary(
                    getBookId().toString(),
                    bookReaderViewModel.bookInfo?.status?.toString() ?: "0",
                    false,
                    flag = "6"
                )
            }
        }
    }
}
