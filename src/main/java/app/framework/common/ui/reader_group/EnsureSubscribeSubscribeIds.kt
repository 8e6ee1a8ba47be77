/*
 * Handles newly subscribed chapter ids. It updates the view model, shows the panel, clears the
 * cache, reloads the chapter at the current read position and queues a book download.
 */
package app.framework.common.ui.reader_group

import group.deny.app.data.worker.WorkEnqueuer

class EnsureSubscribeSubscribeIds(val fragment:WelvaNoFragment) : (IntArray) -> Unit {
    override fun invoke(chapterIds: IntArray) {
        fragment.bookReaderViewModel.updateData(chapterIds)
        fragment.setPanelVisible(true)
        fragment.bookReaderViewModel.clearCache()
        // Reload the chapter at the current reading position
        val readPosition = fragment.bookReaderViewModel.currentReadPosition()
        fragment.setPanelVisible(true)
        fragment.bookReaderViewModel.loadChapter(0L, readPosition.chapterId, true)
        // The flag passed is the inverse of the fragment's isInHistory.
        WorkEnqueuer.enqueueDownloadBook(fragment.getBookId(), !fragment.isInHistory)
    }
}
