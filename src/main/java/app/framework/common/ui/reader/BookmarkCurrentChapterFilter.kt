/*
 * Keeps only the bookmarks whose chapterId equals the id of the view model's current chapter,
 * which it reads again for each element.
 */
package app.framework.common.ui.reader

import app.reader.model.Bookmark

internal class BookmarkCurrentChapterFilter(
    private val fragment: ReaderFragment,
) : (List<Bookmark>) -> List<Bookmark> {

    override fun invoke(p1: List<Bookmark>): List<Bookmark> {
        return p1.filter {
            it.chapterId == fragment.bookReaderViewModel.currentChapter().id
        }
    }
}
