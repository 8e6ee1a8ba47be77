/*
 * Builds a CommentResult from a post-comment response, copying id and message and converting the
 * optional comment to a domain Comment.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.PostCommentResultModel
import app.reader.model.CommentResult
import q6.toComment

internal object SendCommentResultMapper : (PostCommentResultModel) -> CommentResult {
    override fun invoke(it: PostCommentResultModel): CommentResult {
        // comment is null when the response has no comment.
        return CommentResult(
            id = it.id,
            message = it.message,
            comment = it.comment?.toComment()
        )
    }
}
