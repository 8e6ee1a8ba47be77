/*
 * When a prize request succeeds, it ignores the returned message and publishes a success carrying
 * true on the view model's visibility subject.
 */
package app.framework.common.ui.reader.end

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

internal class GetDedicatedCouponPrizeConsumer(private val viewModel: EndViewModel) : Function1<MessageResult, Unit> {
    override fun invoke(data: MessageResult) {
        viewModel.visibilitySubject.onNext(Resource(ResourceState.Success, true))
    }
}
