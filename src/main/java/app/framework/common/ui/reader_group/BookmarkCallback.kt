/*
 * Toggles a bookmark on the reader's current page. It shows an error toast when the page is not
 * chapter text or has no words. It removes the page's bookmarks when some already exist, and
 * otherwise saves a new one with the chapter id, position, page position, title and page words.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R
import com.welvano.app.model.ChapterContentItem

class BookmarkCallback(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val readerPageView = fragment.binding!!.readerPageView
        // A bookmark needs chapter text to store, so a non-chapter item or an empty word string is
        // rejected before the view model is touched.
        if (readerPageView.mCurrentChapterItem !is ChapterContentItem || readerPageView.chapterPageWords.length <= 0) {
            ToastAndModelHelpers.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.add_bookmarks_error)
            )
        } else if (readerPageView.currentBookmarkPosition.isNotEmpty()) {
            fragment.bookReaderViewModel.run {
                val chapterState = currentChapter
                val positions = readerPageView.currentBookmarkPosition
                removeBookmarks(positions, chapterState.chapterId)
            }
        } else {
            fragment.bookReaderViewModel.run {
                val chapterState = currentChapter
                saveBookMark(
                    chapterState.chapterId,
                    readerPageView.currentPosition.toInt(),
                    fragment.getPagePosition(chapterState.chapterId),
                    chapterState.chapter?.title ?: "",
                    readerPageView.chapterPageWords
                )
            }
        }
        fragment.toggleBars()
    }
}
