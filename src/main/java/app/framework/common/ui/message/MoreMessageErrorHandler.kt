package app.framework.common.ui.message

import kotlin.reflect.p_2
import result.Resource
import result.ResourceState

private class MoreMessageErrorHandler(private val viewModel: NotificationViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The failure is sent as an Error value, so the subject itself is not terminated.
        viewModel.moreMessageSubject.onNext(
            Resource(ResourceState.Error(p_2.z(it).code, p_2.z(it).desc), null)
        )
    }
}
