/*
 * Callback that wraps a loaded ShareInfo in a success Resource and publishes it on the view
 * model's shareInfoSubject.
 */
package app.framework.common.ui.mine

import app.reader.model.ShareInfo
import result.Resource
import result.ResourceState

class ShareInfoSuccessFunction(private val viewModel: AccountCenterViewModel) :
    (ShareInfo) -> Unit {
    override fun invoke(data: ShareInfo) {
        viewModel.shareInfoSubject.onNext(Resource(ResourceState.Success, data))
    }
}
