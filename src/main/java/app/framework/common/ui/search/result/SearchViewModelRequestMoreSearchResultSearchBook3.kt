/*
 * Publishes a further-page Resource on bookResultsSubject, then stores its nextPage as
 * currentPage. If the data or nextPage is null, currentPage becomes 0.
 */
package app.framework.common.ui.search.result

import app.reader.model.PaginatedResult
import app.reader.model.Book
import result.Resource

internal class SearchViewModelRequestMoreSearchResultSearchBook3(
  private val viewModel: SearchViewModel,
) : (Resource<PaginatedResult<Book>?>) -> Unit {
  override operator fun invoke(resource: Resource<PaginatedResult<Book>?>) {
    viewModel.bookResultsSubject.onNext(resource)
    viewModel.currentPage = resource.data?.nextPage ?: 0
  }
}
