/*
 * Publishes a loaded load-more page on the view model's moreMessageSubject, or an Empty state with
 * no data when the page has null or no messages.
 */
package app.framework.common.ui.message

import model.MessageList
import result.Resource
import result.ResourceState

class MoreMessageSuccessHandler(private val viewModel: NotificationViewModel) :
    (MessageList) -> Unit {
    override fun invoke(list: MessageList) {
        if (list.messages.isNullOrEmpty()) {
            viewModel.moreMessageSubject.onNext(Resource(ResourceState.Empty, null))
        } else {
            viewModel.moreMessageSubject.onNext(Resource(ResourceState.Success, list))
        }
    }

}
