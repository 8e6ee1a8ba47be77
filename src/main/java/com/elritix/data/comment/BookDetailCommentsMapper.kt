/*
 * Converts a network comment list model into a CommentListResult by mapping each comment and each
 * reply through toComment.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentListModel
import q6.toComment
import xb.CommentListResult

internal object BookDetailCommentsMapper : (CommentListModel) -> CommentListResult {
    override fun invoke(it: CommentListModel): CommentListResult {
        // A null comments or replies list stays null rather than becoming empty.
        return CommentListResult(
            comments = it.comments?.map { m -> m.toComment() },
            reply = it.replies?.map { m -> m.toComment() }
        )
    }
}
