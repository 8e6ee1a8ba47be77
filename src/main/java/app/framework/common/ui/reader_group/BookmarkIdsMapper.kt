/*
 * Maps bookmarks to their position values, one per bookmark, in the same order.
 */
package app.framework.common.ui.reader_group

import app.reader.model.Bookmark

internal object BookmarkIdsMapper : (List<Bookmark>) -> List<Int> {
  override fun invoke(bookrmarks: List<Bookmark>): List<Int> {
    return bookrmarks.map { it.position }
  }
}
