/*
 * Turns a paginated network response of comment models into a PaginatedResult of domain comments
 * through toPaginatedResult.
 */
package com.elritix.data.comment

import androidx.activity.ToastAndModelHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import q6.toComment
import entity.Comment
import app.reader.model.PaginatedResult

internal object CommentPageMapper : (PaginationModel<CommentModel>) -> PaginatedResult<Comment> {
    override fun invoke(it: PaginationModel<CommentModel>): PaginatedResult<Comment> {

        // The lambda supplies the converted items: each entry of data becomes one Comment via
        // toComment, in the same order.
        return ToastAndModelHelpers.toPaginatedResult(it) {
            it.data.map { m ->
                m.toComment()
            }
        }
    }
}
