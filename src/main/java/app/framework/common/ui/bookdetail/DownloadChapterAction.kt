/*
 * Opens the chapter download screen for the current book, passing 0 and the book's name, which is
 * null until a book has loaded.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.download.ChapterDownloadActivity

internal class DownloadChapterAction(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            ChapterDownloadActivity.start(requireContext(), bookId.toInt(), 0, bookInfo?.name)
        }
    }
}
