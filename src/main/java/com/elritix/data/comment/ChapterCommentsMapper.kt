/*
 * Converts each network comment model of a chapter to a domain Comment via toComment, keeping
 * order and size.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentModel
import q6.toComment
import entity.Comment

internal object ChapterCommentsMapper : (List<CommentModel>) -> List<Comment> {

    override fun invoke(it: List<CommentModel>): List<Comment> {
        return it.map { model ->
            model.toComment()
        }
    }
}
