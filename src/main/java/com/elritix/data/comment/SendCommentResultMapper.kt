package com.elritix.data.comment

import com.elritix.data.comment.network.model.PostCommentResultModel
import xb.CommentData
import xb.CommentResult

internal object SendCommentResultMapper : (PostCommentResultModel) -> CommentResult {
    override fun invoke(it: PostCommentResultModel): CommentResult {
        // data is null when the response has no comment; only that comment's id is kept.
        return CommentResult(
            id = it.id,
            message = it.message,
            data = if (it.comment != null) CommentData(it.comment.id) else null
        )
    }
}
