/*
 * Turns a failed prize request into an error resource with the throwable's code and description
 * and null data, published on the visibility subject.
 */
package app.framework.common.ui.reader.end

import result.Resource
import result.ResourceState
import result.code
import result.desc

internal class GetDedicatedCouponPrizeErrorConsumer(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.visibilitySubject.onNext(Resource(ResourceState.Error(throwable.code(), throwable.desc()), null))
    }
}
