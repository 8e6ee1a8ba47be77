/*
 * Maps a further page of results to a Resource. A negative nextPage, e.g. -1, gives Loading with
 * no data; a null or non-negative nextPage gives Success carrying the page.
 */
package app.framework.common.ui.search.result

import app.reader.model.PaginatedResult
import app.reader.model.Book
import result.Resource
import result.ResourceState

internal object SearchViewModelRequestMoreSearchResultSearchBook1 : (PaginatedResult<Book>) -> Resource<PaginatedResult<Book>?> {
  override operator fun invoke(it: PaginatedResult<Book>): Resource<PaginatedResult<Book>?> {
    val nextPage = it.nextPage
    return if (nextPage != null && nextPage < 0) Resource(ResourceState.Loading, null) else Resource(ResourceState.Success, it)
  }
}
