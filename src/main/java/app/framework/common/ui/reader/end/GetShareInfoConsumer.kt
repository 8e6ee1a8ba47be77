/*
 * Wraps fetched share info in a success resource and publishes it on the view model's coupon
 * subject.
 */
package app.framework.common.ui.reader.end

import app.reader.model.ShareInfo
import result.Resource
import result.ResourceState

internal class GetShareInfoConsumer(private val viewModel: EndViewModel) : Function1<ShareInfo, Unit> {
    override fun invoke(data: ShareInfo) {
        viewModel.couponSubject.onNext(Resource(ResourceState.Success, data))
    }
}
