/*
 * Reacts to the result of subscribing to the book. Loading shows the panel. Success clears the
 * chapter and download-list caches, re-requests the target chapter's subscription and queues a
 * book download. An error hides the panel and toasts a message built from the error's text and
 * code.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import group.deny.app.data.worker.WorkEnqueuer
import result.Resource
import result.ResourceState

class SubscribeBookResultCallback(private val fragment: WelvaNoFragment) :
    (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        // Only Loading, Success and Error are handled; every other state is ignored.
        when (val resourceState = result.state) {
            ResourceState.Loading -> fragment.setPanelVisible(true)

            is ResourceState.Success -> {
                fragment.bookReaderViewModel.apply {
                    // Both caches are evicted before the re-request, so the next request does not
                    // reuse entries cached before the subscription succeeded.
                    chapterCache.evictAll()
                    downloadListCache.evictAll()
                }
                val target = fragment.targetChapterId
                fragment.apply {
                    setPanelVisible(true)
                    bookReaderViewModel.requestChapterSubscription(0, target, true)
                    // The second argument is the inverse of awaitingResult, so a fragment still
                    // awaiting a result passes false.
                    WorkEnqueuer.enqueueDownloadBook(
                        fragment.bookId,
                        !fragment.awaitingResult
                    )
                }
            }

            is ResourceState.Error -> {
                fragment.setPanelVisible(false)
                ToastAndModelHelpers.showToast(
                    fragment.requireContext(),
                    DataHelpers.errorMessage(
                        fragment.requireContext(),
                        resourceState.message,
                        resourceState.code
                    )
                )
            }

            else -> Unit
        }
    }
}
