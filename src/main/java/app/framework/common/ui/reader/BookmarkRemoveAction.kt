/*
 * This deletes the bookmark at a given adapter position through the view model, then removes its
 * marker from the previous or next chapter already held by the page view when that chapter's index
 * matches.
 */
package app.framework.common.ui.reader

internal class BookmarkRemoveAction(
    private val fragment: ReaderFragment,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            // The position must be inside the adapter's data list, or the lookup throws.
            mBookmarkAdapter.data[position].run {
                bookReaderViewModel.deleteBookmark(this)
                // Drop the marker from the neighbouring chapters that are already laid out
                binding!!.readerPageView.run {
                    // Either neighbour may be null and is then skipped; each is changed only when
                    // its index equals chapterId.
                    previousChapter?.run {
                        if (index == chapterId) {
                            bookmarkPositions.remove(position)
                        }
                    }
                    nextChapter?.run {
                        if (index == chapterId) {
                            bookmarkPositions.remove(position)
                        }
                    }
                }
            }
        }
    }

}
