/*
 * Pushes bookmark ids to the reader page view, but only when the view's current chapter item is a
 * ContentChapter; otherwise it does nothing.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ContentChapter

internal class BookmarkIdsConsumer(private val fragment: WelvaNoFragment) :
  (List<Int>) -> Unit {

  override fun invoke(bookrmarkIds: List<Int>) {
    val chapterItem = fragment.mBinding.readerPageView.mCurrentChapterItem
    if (chapterItem is ContentChapter) fragment.mBinding.readerPageView.setBookmarks(bookrmarkIds)
  }
}
