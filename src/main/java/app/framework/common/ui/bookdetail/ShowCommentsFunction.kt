/*
 * Replaces the fragment's cached comment list with the newly received page. It then hands that
 * list and the response's total count to the controller.
 */
package app.framework.common.ui.bookdetail

import entity.Comment
import app.reader.model.PaginatedResult

class ShowCommentsFunction(private val fragment: BookDetailFragment) : Function1<PaginatedResult<Comment>, Unit> {
  override fun invoke(response: PaginatedResult<Comment>) {
    this.fragment.totalComments.clear()
    this.fragment.totalComments.addAll(response.items)
    this.fragment.controller.setComments(this.fragment.totalComments, response.total)
  }
}
