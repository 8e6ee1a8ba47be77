/*
 * Success handler for comment submission that wraps the CommentResult in a Success Resource and
 * emits it on the view model's submitResult.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.CommentResult
import result.Resource
import result.ResourceState

internal class SubmitCommentOnSuccess(private val viewModel: CommentEditViewModel) :
    (CommentResult) -> Unit {
    override fun invoke(result: CommentResult) {
        viewModel.submitResult.onNext(Resource(ResourceState.Success, result))
    }
}
