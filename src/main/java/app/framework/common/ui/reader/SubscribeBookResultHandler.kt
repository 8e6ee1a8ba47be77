/*
 * Handles the state of a book subscription result for the fragment's targetChapterId. The Loading
 * state shows the loading view, reloads that chapter and queues a book download. An Error state
 * hides the loading view and shows a toast whose text is built from the error's message and code.
 */
package app.framework.common.ui.reader

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import group.deny.app.data.worker.WorkEnqueuer
import result.Resource
import result.ResourceState

internal class SubscribeBookResultHandler(
    private val fragment: ReaderFragment
) : (Resource<Boolean>) -> Unit {

    override fun invoke(p1: Resource<Boolean>) {
        val chapterId = fragment.targetChapterId
        when (val state = p1.state) {
            // The chapter load and the download are started on the Loading state; every other
            // state, success included, falls to the empty else branch.
            ResourceState.Loading -> {
                fragment.setLoadingVisible(true)
                fragment.bookReaderViewModel.loadCurrentChapter(0, chapterId, true)

                // The second argument is true only when isWorkRunning is false.
                WorkEnqueuer.enqueueDownloadBook(
                    fragment.bookId,
                    !fragment.isWorkRunning
                )
            }
            is ResourceState.Error -> {
                fragment.setLoadingVisible(false)
                ToastAndModelHelpers.showToast(
                    fragment.requireContext(), DataHelpers.errorMessage(
                        fragment.requireContext(),
                        state.message,
                        state.code
                    )
                )
            }
            else -> {}
        }
    }
}
