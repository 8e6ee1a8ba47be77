/*
 * An Rx Action that stores one bookmark row per position for the given chapter of the view model's
 * book, under the current user id.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class SavePositionsRunnable(
    @JvmField val positions: LinkedHashSet<Int>, @JvmField val viewModel: BookReaderViewModel,
    @JvmField val chapterId: Int
) : Action {
    override fun run() {
        // The LinkedHashSet keeps positions unique and saves them in insertion order, so an empty
        // set saves nothing. The user id is read again on each pass.
        for (position in positions) {
            val dataRepository = viewModel.bookmarkRepository.dataRepository
            val localStore = dataRepository.localStore
            val userId = dataRepository.userId()
            localStore.database.appDatabase.bookmarkDao().save(position, chapterId, viewModel.bookId, userId)
        }
    }
}
