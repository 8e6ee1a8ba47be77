/*
 * Maps the first page of a search to a Resource, checking in order. Total 0 gives Empty, a
 * negative nextPage gives Loading, and anything else gives Success with the page. So total 0 with
 * nextPage -1 gives Empty.
 */
package app.framework.common.ui.search.result

import app.reader.model.PaginatedResult
import app.reader.model.Book
import result.Resource
import result.ResourceState

internal object SearchViewModelRequestSearchResultSearchBook2 : (PaginatedResult<Book>) -> Resource<PaginatedResult<Book>?> {
  override operator fun invoke(it: PaginatedResult<Book>): Resource<PaginatedResult<Book>?> {
    val nextPage = it.nextPage
    return when {
      it.total == 0 -> Resource(ResourceState.Empty, null)
      nextPage != null && nextPage < 0 -> Resource(ResourceState.Loading, null)
      else -> Resource(ResourceState.Success, it)
    }
  }
}
