/*
 * Calls updateReadingProgress with the view model's book id, the fixed values 1 and 0, and total.
 */
package app.framework.common.ui.download

class DownloadAllChaptersRunnable(val viewModel: DownloadViewModel, val total: Int) : nd.a_2 {

    val newRecord = 1
    val notCharged = 0

    override fun run() {
        viewModel.bookRepository.updateReadingProgress(viewModel.bookId, newRecord, notCharged, total)
    }
}
