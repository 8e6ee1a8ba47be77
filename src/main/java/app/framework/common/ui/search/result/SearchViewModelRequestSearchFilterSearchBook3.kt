/*
 * Publishes the filter Resource on recommendationsSubject as the success step of the filter
 * request.
 */
package app.framework.common.ui.search.result

import model.BookFilter
import result.Resource

internal class SearchViewModelRequestSearchFilterSearchBook3(
  private val viewModel: SearchViewModel,
) : (Resource<BookFilter?>) -> Unit {
  override operator fun invoke(resource: Resource<BookFilter?>) {
    viewModel.recommendationsSubject.onNext(resource)
  }
}
