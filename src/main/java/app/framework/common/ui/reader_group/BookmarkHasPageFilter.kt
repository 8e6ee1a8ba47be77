/*
 * A predicate that ignores the resource it is given and passes only while the reader view model
 * holds a current page.
 */
package app.framework.common.ui.reader_group

import app.reader.model.Bookmark
import result.Resource

internal class BookmarkHasPageFilter(
  private val fragment: WelvaNoFragment
) : (Resource<List<Bookmark>>) -> Boolean {
  override fun invoke(resource: Resource<List<Bookmark>>): Boolean {
    return fragment.bookReaderViewModel.currentPage != null
  }
}
