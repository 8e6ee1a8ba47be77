/*
 * When a like vote fails, it publishes an error resource on the dedicated coupon subject with the
 * throwable's code and description and null data.
 */
package app.framework.common.ui.reader.end

import result.Resource
import result.ResourceState
import result.code
import result.desc

internal class VoteLikeErrorConsumer(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.dedicatedCouponSubject.onNext(
            Resource(ResourceState.Error(throwable.code(), throwable.desc()), null)
        )
    }
}
