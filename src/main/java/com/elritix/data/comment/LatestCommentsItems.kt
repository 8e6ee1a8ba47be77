/*
 * Returns the items list from a paginated comment result and drops the rest of the result.
 */
package com.elritix.data.comment

import entity.Comment
import app.reader.model.PaginatedResult

internal object LatestCommentsItems : (PaginatedResult<Comment>) -> List<Comment> {
    override fun invoke(it: PaginatedResult<Comment>): List<Comment> {
        return it.items
    }
}
