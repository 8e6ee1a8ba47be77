/*
 * Ignores the Disposable it receives and inserts a CommentLike of the comment id and liked flag
 * through the comment-like DAO.
 */
package com.elritix.data.comment

import ab.CommentLike
import io.reactivex.disposables.Disposable

internal class CommentLikeOnSubscribe(
    private val repository: CommentDataRepository,
    private val commentId: Int,
    private val liked: Boolean
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        // The insert runs on whichever thread invokes this.
        repository.dataSource.holder.database.commentLikeDao().insert(CommentLike(commentId, liked))
    }
}
