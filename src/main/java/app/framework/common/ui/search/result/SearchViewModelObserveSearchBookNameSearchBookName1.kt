/*
 * A predicate that accepts a book name only if it has a non-whitespace character, so "  " is
 * rejected.
 */
package app.framework.common.ui.search.result

internal object SearchViewModelObserveSearchBookNameSearchBookName1 : (String) -> Boolean {
  override operator fun invoke(it: String): Boolean {
    return if (it.trim().length > 0) true else false
  }
}
