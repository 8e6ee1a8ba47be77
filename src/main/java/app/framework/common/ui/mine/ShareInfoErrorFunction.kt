/*
 * Callback that maps a share-info failure through ExceptionTransform into an error Resource with
 * its code and description, published on the view model's shareInfoSubject.
 */
package app.framework.common.ui.mine

import com.elritix.common.transform.ExceptionTransform
import result.Resource
import result.ResourceState

class ShareInfoErrorFunction(private val viewModel: AccountCenterViewModel) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val error = ExceptionTransform.resolveError(t)
        viewModel.shareInfoSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
    }
}
