/*
 * Keeps only the bookmarks whose chapterId equals the current chapter's id, in input order; an
 * empty input gives an empty list.
 */
package app.framework.common.ui.reader_group

import app.reader.model.Bookmark

internal class BookmarkCurrentBookFilter(
  private val fragment: WelvaNoFragment
) : (List<Bookmark>) -> List<Bookmark> {
  override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
    return mutableListOf<Bookmark>().apply {
      bookmarks.forEach { if (it.chapterId == fragment.bookReaderViewModel.currentChapter().id) add(it) }
    }
  }
}
