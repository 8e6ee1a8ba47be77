/*
 * Menu action that opens the book detail screen for the reader's current book, with "reader" as
 * the source, then toggles the reader's bars.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderMoreDialog

class BookDetailAction(private val dialog: ReaderMoreDialog, private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        BookDetailActivity.start(dialog.requireContext(), fragment.bookId.toString(), "reader")
        fragment.toggleBars()
    }
}
