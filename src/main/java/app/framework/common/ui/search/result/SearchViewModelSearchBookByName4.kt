/*
 * Builds the suggestion list for a typed name. The typed name goes first as a placeholder Book,
 * duplicate names are dropped, and the list is trimmed before (bookName, list) is published on
 * searchSuggestionsSubject.
 */
package app.framework.common.ui.search.result

// The typed suggestions are search books (the suggestion subject and searchBookByName carry them).
import app.reader.model.SearchBook as Book

internal class SearchViewModelSearchBookByName4(
  private val bookName: String,
  private val viewModel: SearchViewModel,
) : (List<Book>) -> Unit {
  override operator fun invoke(it: List<Book>) {
    it.toMutableList().apply {
      // distinctBy keeps the first occurrence, so this placeholder wins over any result with the
      // same name.
      add(0, Book(0, 11, bookName, "", "", "", "", "", 0, 0, "", "", null, 0.0f, "0"))
    }.distinctBy { it.name }.filterIndexed { index, book ->
      index == 0 || book.name != bookName
    }.toMutableList().apply {
      // Only the last element is removed, so 6 entries become 5 while 8 become 7.
      if (this.size > 5) {
        removeLast()
      }
    }.let { bookList ->
      viewModel.searchSuggestionsSubject.onNext(bookName to bookList)
    }
  }
}
