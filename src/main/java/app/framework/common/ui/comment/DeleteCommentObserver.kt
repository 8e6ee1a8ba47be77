/*
 * Forwards each delete-comment Resource to the view model's refreshSubject for its subscribers.
 */
package app.framework.common.ui.comment

import app.reader.model.MessageResult
import result.Resource

internal class DeleteCommentObserver(
    private val viewModel: CommentViewModel
) : Function1<Resource<Triple<Int, Int, MessageResult>>, Unit> {

    override fun invoke(it: Resource<Triple<Int, Int, MessageResult>>) {
        viewModel.refreshSubject.onNext(it)
    }
}
