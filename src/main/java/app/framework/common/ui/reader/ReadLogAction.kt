/*
 * This jumps to a read-log entry: it shows loading, stores the log's chapter as the target, and
 * loads that chapter at the logged position with the last flag false.
 */
package app.framework.common.ui.reader

import app.reader.model.ReadLog

internal class ReadLogAction(
    private val fragment: ReaderFragment,
    private val log: ReadLog
) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            setLoadingVisible(true)
            targetChapterId = log.chapterId
            bookReaderViewModel.loadCurrentChapter(log.position, log.chapterId, false)
        }
    }

}
