package com.elritix.data.comment

import entity.Comment
import app.reader.model.ListPage

internal class ViewedCommentsTracker(
    private val repository: CommentDataRepository
) : (ListPage<Comment>) -> ListPage<Comment> {
    override fun invoke(it: ListPage<Comment>): ListPage<Comment> {
        // Clears each listed comment's stored like entry by id; the page is returned unchanged.
        it.items.map { comment ->
            repository.dataSource.localSource.holder.database.commentLikeDao().delete(comment.id)
        }

        return it
    }
}
