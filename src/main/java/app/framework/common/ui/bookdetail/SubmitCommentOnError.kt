/*
 * Error handler for comment submission: it converts the Throwable with asClientError and emits an
 * Error Resource with that code and description on submitResult.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.asClientError
import result.Resource
import result.ResourceState

internal class SubmitCommentOnError(private val viewModel: CommentEditViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.submitResult.onNext(Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null))
    }
}
