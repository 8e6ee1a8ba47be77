/*
 * Opens the chapter download screen for this book, starting at the view model's current chapter
 * and passing the book name, which is null when book() returns null.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.download.ChapterDownloadActivity

internal class DownloadChapterAction(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        ChapterDownloadActivity.IntentLauncher.start(
            fragment.requireContext(),
            fragment.bookId,
            fragment.bookReaderViewModel.currentChapter().id,
            fragment.bookReaderViewModel.book()?.name
        )
    }
}
