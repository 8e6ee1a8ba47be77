/*
 * After a like vote succeeds, it publishes a success carrying true on the dedicated coupon
 * subject, then logs a vote-like analytics event keyed by the book id as text.
 */
package app.framework.common.ui.reader.end

import group.deny.app.analytics.Analytics
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

internal class VoteLikeConsumer(
    private val viewModel: EndViewModel
) : Function1<MessageResult, Unit> {

    override fun invoke(message: MessageResult) {
        viewModel.dedicatedCouponSubject.onNext(
            Resource(ResourceState.Success, true)
        )
        Analytics.voteLike(viewModel.bookId.toString())
    }
}
