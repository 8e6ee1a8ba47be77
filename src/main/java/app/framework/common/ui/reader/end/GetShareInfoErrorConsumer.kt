/*
 * Reports a failed share info fetch on the coupon subject as an error resource with the
 * throwable's code and description and no data.
 */
package app.framework.common.ui.reader.end

import result.Resource
import result.ResourceState
import result.code
import result.desc

internal class GetShareInfoErrorConsumer(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.couponSubject.onNext(Resource(ResourceState.Error(throwable.code(), throwable.desc()), null))
    }
}
