package app.framework.common.ui.search.result

import app.reader.model.PaginatedResult
// The typed suggestions are search books (the suggestion subject and searchBookByName carry them).
import app.reader.model.SearchBook as Book

internal object SearchViewModelSearchBookByName2 : (PaginatedResult<Book>) -> List<Book> {
  override operator fun invoke(it: PaginatedResult<Book>): List<Book> {
    return when {
      // Zero total or a negative next page both give an empty list.
      it.total == 0 -> listOf()
      it.nextPage != null && it.nextPage!! < 0 -> listOf()
      else -> it.items
    }
  }
}
