/*
 * Maps a list of network comment models to domain Comments one to one with toComment, keeping
 * order.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentModel
import q6.toComment
import entity.Comment

internal object UserCommentListMapper : (List<CommentModel>) -> List<Comment> {

    override fun invoke(it: List<CommentModel>): List<Comment> {
        return it.map {
            it.toComment()
        }
    }
}
