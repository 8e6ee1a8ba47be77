/*
 * Ignores the resource and passes it only while the view model has an active chapter.
 */
package app.framework.common.ui.reader

import app.reader.model.Bookmark
import result.Resource

internal class BookmarkReadyFilter(
    private val fragment: ReaderFragment,
) : (Resource<List<Bookmark>>) -> Boolean {

    override fun invoke(p1: Resource<List<Bookmark>>): Boolean {
        return fragment.bookReaderViewModel.activeChapter != null
    }
}
