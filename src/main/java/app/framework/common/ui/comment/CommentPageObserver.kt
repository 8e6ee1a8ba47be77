/*
 * Publishes each comment page Resource on commentsSubject, then stores the page's nextPage as
 * lastCommentId, or 0 when the Resource carries no data.
 */
package app.framework.common.ui.comment

import entity.Comment
import app.reader.model.PaginatedResult
import result.Resource

internal class CommentPageObserver(
    private val viewModel: CommentViewModel
) : (Resource<PaginatedResult<Comment>>) -> Unit {
    override fun invoke(it: Resource<PaginatedResult<Comment>>) {
        viewModel.commentsSubject.onNext(it)
        viewModel.lastCommentId = it.data?.nextPage ?: 0
    }
}
