/*
 * RxJava Action that deletes the bookmark with recordId from the local database on the calling
 * thread.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class RemoveRecordTask(
    private val viewModel: BookReaderViewModel,
    private val recordId: Int
) : Action {

    override fun run() {
        viewModel.bookRepository.sources.database.holder.database.bookmarkDao().deleteBookmark(recordId)
    }
}
