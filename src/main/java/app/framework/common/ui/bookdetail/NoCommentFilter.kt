/*
 * Predicate over a page of comments that returns false for every input.
 */
package app.framework.common.ui.bookdetail

import entity.Comment
import app.reader.model.PaginatedResult

object NoCommentFilter : Function1<PaginatedResult<Comment>, Boolean> {
  override fun invoke(p1: PaginatedResult<Comment>): Boolean {
    return false
  }
}
