/*
 * Returns a comment page unchanged after deleting the stored comment-like row for each comment id
 * on it.
 */
package com.elritix.data.comment

import entity.Comment
import app.reader.model.PaginatedResult

internal class ViewedCommentsTracker(
    private val repository: CommentDataRepository
) : (PaginatedResult<Comment>) -> PaginatedResult<Comment> {
    override fun invoke(it: PaginatedResult<Comment>): PaginatedResult<Comment> {
        // map serves only its side effect and its result list is discarded; an empty page triggers
        // no deletes.
        it.items.map { comment ->
            repository.dataSource.localSource.holder.database.commentLikeDao().delete(comment.id)
        }

        return it
    }
}
