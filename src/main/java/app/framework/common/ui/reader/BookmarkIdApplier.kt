/*
 * Replaces the bookmark positions stored on the page view's current chapter and redraws the page
 * so the marks show. A null list or a null current chapter throws NullPointerException.
 */
package app.framework.common.ui.reader

internal class BookmarkIdApplier(
    private val fragment: ReaderFragment,
) : (List<Int>?) -> Unit {

    override fun invoke(p1: List<Int>?) {
        val bookmarkIds = p1!!
        val chapter = fragment.mBinding.readerPageView.currentChapter!!
        // Clearing and refilling keeps the same list object that the chapter already holds.
        chapter.bookmarkPositions.also { ids ->
            ids.clear()
            ids.addAll(bookmarkIds)
        }
        fragment.mBinding.readerPageView.refreshCurrentPage()
    }
}
