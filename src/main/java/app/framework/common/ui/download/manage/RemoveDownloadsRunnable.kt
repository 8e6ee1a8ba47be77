package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

/**
 * Removes the downloads of [bookIds]: each book's download row and its stored chapter list.
 */
class RemoveDownloadsRunnable(
    private val bookIds: Set<Int>,
    private val viewModel: DownloadManageViewModel
) : Action {

    override fun run() {
        bookIds.forEach { viewModel.repository.deleteDownloadBook(it) }
    }
}
