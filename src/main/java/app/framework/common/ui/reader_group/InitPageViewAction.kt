/*
 * Opens ReaderActivity for the chapter link held in the reader view model's serializeValue and
 * logs a read-next-book event first. Nothing happens when that value is null or has an empty id.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.Analytics

class InitPageViewAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        val chapterLink = fragment.bookReaderViewModel.serializeValue
        if (chapterLink != null && chapterLink.id.isNotEmpty()) {
            Analytics.logReadNextBook(fragment.bookId.toString(), chapterLink.id)
            // toInt() throws NumberFormatException for an id that is not numeric, such as "abc",
            // and that happens after the analytics event has already been logged.
            ReaderActivity.IntentLauncher.start(
                fragment.requireContext(),
                chapterLink.id.toInt(),
                0,
                null,
                null,
                true
            )
        }
    }
}
