/*
 * Handles a failed book subscription. With refreshChapter set, it reloads via refreshChapter(0,
 * false). Otherwise it emits an error Resource with apiError's code and desc and no data.
 */
package app.framework.common.ui.reader_group

import result.Resource
import result.ResourceState

internal class SubscribeBookError(
    private val refreshChapter: Boolean,
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (refreshChapter) {
            viewModel.refreshChapter(0, false)
        } else {
            viewModel.loadingSubject.onNext(
                Resource(
                    ResourceState.Error(
                        apiError(throwable).code,
                        apiError(throwable).desc
                    ),
                    null
                )
            )
        }
    }
}
