package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

/**
 * Cancels the queued download of [bookId]: its download row and stored chapter list are removed.
 */
class CancelDownloadRunnable(
    private val viewModel: DownloadManageViewModel,
    private val bookId: Int
) : Action {

    override fun run() {
        viewModel.repository.deleteDownloadBook(bookId)
    }
}
