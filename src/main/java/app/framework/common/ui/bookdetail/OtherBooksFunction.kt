/*
 * Stores the page tag and shows same-author books only when the response's book has a nonzero vote
 * number. Otherwise nothing changes.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.SameAuthorBooks

class OtherBooksFunction(
  private val fragment: BookDetailFragment
) : Function1<SameAuthorBooks, Unit> {
  override fun invoke(response: SameAuthorBooks) {
    if (response.book.voteNumber != 0) {
      fragment.pageTag = response.pageTag
      fragment.controller.setSameAuthorBooks(response)
    }
  }
}
