/*
 * Wraps a loaded BookFilter in a Success Resource without any checks, so every filter that arrives
 * is reported as Success.
 */
package app.framework.common.ui.search.result

import model.BookFilter
import result.Resource
import result.ResourceState

internal object SearchViewModelRequestSearchFilterSearchBook1 : (BookFilter) -> Resource<BookFilter?> {
  override operator fun invoke(it: BookFilter): Resource<BookFilter?> {
    return Resource(ResourceState.Success, it)
  }
}
