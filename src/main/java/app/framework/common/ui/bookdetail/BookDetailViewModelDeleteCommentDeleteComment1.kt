/*
 * Maps the MessageResult of a successful comment removal into a Success resource that carries the
 * list position, the comment id and that result, for deleteComment's stream.
 */
package app.framework.common.ui.bookdetail

import kotlin.Triple
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState
class BookDetailViewModelDeleteCommentDeleteComment1(
    private val position: Int,
    private val commentId: Int
) : (MessageResult) -> Resource<Triple<Int, Int, MessageResult>> {

    override fun invoke(it: MessageResult): Resource<Triple<Int, Int, MessageResult>> {
        return Resource(ResourceState.Success, Triple(position, commentId, it))
    }


}
