/*
 * Handles a loaded chapter result. It first lays out the chapter's pages with the fragment's
 * config, then builds an unlock drawable when a discount is present, and logs an unlock-shown
 * event for bookmarkMode chapters whose discount is bold. It then marks the fragment ready and
 * uses the direction value to hand the chapter to the page view as the previous, opened or next
 * chapter. The loading indicator is hidden last, for every direction value, including ones the
 * when does not match.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.feedback.submit.FeedbackFragmentListeners
import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import util.CollectionUtils
import group.deny.app.analytics.Analytics
import group.deny.app.reader.ChapterLoadResult

internal class ChapterReadyLambda(private val fragment: ReaderFragment) : (ChapterLoadResult) -> Unit {

  override fun invoke(data: ChapterLoadResult) {
    val chapter = data.chapter
    chapter.layoutPages(fragment.configHolder)
    val discount = data.discount

    if (discount != null) {
      discount.unlockDrawable = ChapterUnlockDrawable(
          fragment.requireContext(), fragment.configHolder, discount.discountSize, discount.discountText,
          discount.discountLeft, discount.discountTop, discount.discountRight,
          discount.discountBottom, discount.discountGap, discount.discountLines,
          discount.discountBold, discount.discountWidth, discount.discountHeight)

      if (chapter.bookmarkMode && discount.discountBold) {
        val bookId = fragment.bookId.toString()
        val chapterId = data.chapterId
        val nextChapterId = chapterId.toString()
        // A missing unlock state is logged as level 0.
        val level = fragment.viewModel.unlockState?.level ?: 0
        // The latest catalog data may be null, in which case builtIn is false.
        val stream = fragment.viewModel.catalog.latest()?.data

        // The chapter is the first locked one when the chapter before it is free
        val builtIn = if (stream != null) {
          // A negative index means the chapter is not in the catalog and gives false. At index 0
          // no earlier chapter exists, so only the chapter's own lockType is checked.
          val index = CollectionUtils.findIndex(stream, ChapterIndexPredicate(chapterId))
          index >= 0 && stream[index].lockType == 1 &&
              (index == 0 || stream[index - 1].lockType == 0)
        } else {
          false
        }
        Analytics.logChapterUnlockShown(
            bookId, nextChapterId, level, builtIn,
            discount.discountRight, discount.discountRight != discount.discountLeft, "0")
      }
    }

    fragment.mStateHelper.showContent()
    val scrollPos = data.position
    fragment.ready = true
    val position = data.direction
    val refresh = data.refresh
    // -1: previous chapter, 0: chapter to open, 1: next chapter
    when (position) {
      -1 -> {
        val pageView = fragment.mBinding.readerPageView
        pageView.previousChapter = chapter
        // Neighbouring chapters are prepared with the page view's battery value and layout. With
        // refresh set, their cached pages are reset and redrawn so the new content replaces what
        // was drawn before.
        chapter.preparePages(pageView.battery.toInt(), pageView.layout)
        if (chapter.reversePageNumber) {
          chapter.callback = FeedbackFragmentListeners(pageView)
        }
        if (refresh) {
          pageView.resetPreviousPages()
          pageView.invalidatePreviousPage()
        }
      }
      0 -> {
        // Clearing targetChapterId ends the load target that ShieldLambda sets before calling
        // loadChapter.
        fragment.targetChapterId = 0
        // The position is replaced only on first launch, when reversePageNumber is set and the
        // scroll position is 0: it becomes 1 when jumpToStart is set and -1 otherwise. Clearing
        // firstLaunch makes later loads use data.position.
        if (chapter.reversePageNumber && scrollPos == 0L && fragment.firstLaunch) {
          fragment.firstLaunch = false
          val start = if (fragment.jumpToStart) 1L else -1L
          fragment.mBinding.readerPageView.openChapter(chapter, discount, start)
        } else {
          fragment.mBinding.readerPageView.openChapter(chapter, discount, scrollPos)
        }
        fragment.isFirstPageShown = false
        fragment.pageCallback.notifyChanged()
      }
      1 -> {
        val pageView = fragment.mBinding.readerPageView
        pageView.nextChapter = chapter
        chapter.preparePages(pageView.battery.toInt(), pageView.layout)
        if (refresh) {
          pageView.resetNextPages()
          pageView.invalidateNextPage()
        }
      }
    }

    fragment.setLoadingVisible(false)
  }
}
