/*
 * Wraps a delete result as a Success Resource, together with the position and comment id this
 * mapper was built with, so observers can tell which comment it belongs to.
 */
package app.framework.common.ui.comment

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

internal class DeleteCommentMapper(
    private val position: Int,
    private val commentId: Int
) : Function1<MessageResult, Resource<Triple<Int, Int, MessageResult>>> {
    override fun invoke(result: MessageResult): Resource<Triple<Int, Int, MessageResult>> {
        return Resource(ResourceState.Success, Triple(position, commentId, result))
    }
}
