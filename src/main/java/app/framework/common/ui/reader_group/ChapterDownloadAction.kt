/*
 * Opens the chapter download screen for the current book, starting at the view model's current
 * chapter and carrying the fragment's pending tag.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.download.ChapterDownloadActivity

class ChapterDownloadAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        ChapterDownloadActivity.start(
            fragment.requireContext(),
            fragment.bookId,
            fragment.bookReaderViewModel.currentChapter.chapterId,
            fragment.pendingTag
        )
    }
}
