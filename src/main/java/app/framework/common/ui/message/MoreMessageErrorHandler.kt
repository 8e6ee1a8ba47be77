/*
 * Turns a failed load-more request into an error Resource, with the code and description resolved
 * by ExceptionTransform, and publishes it on the view model's moreMessageSubject.
 */
package app.framework.common.ui.message

import com.elritix.common.transform.ExceptionTransform
import result.Resource
import result.ResourceState

class MoreMessageErrorHandler(private val viewModel: NotificationViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.moreMessageSubject.onNext(
            Resource(ResourceState.Error(ExceptionTransform.resolveError(it).code, ExceptionTransform.resolveError(it).desc), null)
        )
    }
}
