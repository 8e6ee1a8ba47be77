/*
 * Handles a chapter that has finished loading. It attaches and summarizes the page, shows content,
 * then builds or updates the ReaderBalance shared through chapterListState, and gives WelvaNoPage
 * pages payment data that reuses that same balance object. Finally it loads the page into the
 * reader view according to action. The panel is hidden at the end even when the chapter is null.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ExtraPage
import pages.PageUpdate
import reader.ReaderBalance
import reader.ReaderPaymentData

internal class ChapterReadyObserver(private val fragment: WelvaNoFragment) :
  (PageUpdate) -> Unit {
  override fun invoke(pageUpdate: PageUpdate) {
    val page = pageUpdate.chapter
    val time = pageUpdate.time
    val action = pageUpdate.action
    val reload = pageUpdate.reload

    if (page is WelvaNoPage) {
      // A retain action is requested only for a WelvaNoPage, and only while no action content is
      // held yet.
      if (fragment.retainViewModel.retainAction?.content == null) {
        fragment.retainViewModel.requestAction()
      }
    }
    page?.attach(fragment.readerLayout)
    fragment.mStateHelper.showContent()

    page?.summary()

    val chapterListPayData = fragment.chapterListState
    // For the first page seen, the balance is built from that page: a WelvaNoPage takes channel
    // and beans from its balance, a ReaderPage from its chapterPosition, and each value defaults
    // to 0 when that source is null.
    if (chapterListPayData.balance == null) {
      when (page) {
        is WelvaNoPage -> page.run {
          chapterListPayData.balance = ReaderBalance(
            chapterId = chapterInfo.chapterId,
            channelId = balance?.channelId ?: 0,
            requiredBeans = balance?.beans ?: 0,
            requiredBeansVip = chapterInfo.beansVip,
            requiredBeansOrigin = chapterInfo.beansOrigin,
            requiredQuota = chapterInfo.quota
          )
        }
        is ReaderPage -> page.run {
          chapterListPayData.balance = ReaderBalance(
            chapterId = chapterInfo.chapterId,
            channelId = chapterPosition?.channelId ?: 0,
            requiredBeans = chapterPosition?.beans ?: 0,
            requiredBeansVip = chapterInfo.beansVip,
            requiredBeansOrigin = chapterInfo.beansOrigin,
            requiredQuota = chapterInfo.quota
          )
        }
      }
    } else {
      when (page) {
        is WelvaNoPage -> {
          // When update on the shared balance returns true, the page's own payment balance gets
          // the same update, so the two stay in step.
          if (chapterListPayData.balance!!.update(page.balance, page.chapterInfo)) {
            page.paymentData?.balance?.run { update(page.balance, page.chapterInfo) }
          }
        }
        is ReaderPage -> {
          chapterListPayData.balance!!.update(page.chapterPosition, page.chapterInfo)
        }
      }
    }

    // Payment data is created once per page, from the shared chapter list state, so it carries the
    // same balance instance set above.
    if (page is WelvaNoPage && page.paymentData == null) {
      page.apply {
        paymentData = ReaderPaymentData(
          paymentChannels = chapterListPayData.paymentChannels,
          skus = chapterListPayData.skus,
          balance = chapterListPayData.balance,
          actOperation = chapterListPayData.actOperation,
          paymentState = chapterListPayData.paymentState,
          weekCardProduct = chapterListPayData.weekCardProduct,
          defaultSelectChannel = chapterListPayData.defaultSelectChannel
        )
      }
    }

    if (page != null) {
      fragment.readyDelegate.setValue(fragment, WelvaNoFragment.propertyArray[0], true)

      // -1 goes through loadPrevious, 1 through loadNext, and 0 through loadChapter with the time,
      // which also resets targetChapterId and initialLoad; any other value loads nothing.
      when (action) {
        -1 -> {
          fragment.mBinding.readerPageView.loadPrevious(page, reload)
        }
        1 -> {
          fragment.mBinding.readerPageView.loadNext(page, reload)
        }
        0 -> {
          fragment.targetChapterId = 0
          fragment.mBinding.readerPageView.loadChapter(page, time)
          fragment.initialLoad = false
          // onPageReady fires only for a jump (action 0), and never for an ExtraPage.
          if (page !is ExtraPage) fragment.readerCallback.onPageReady(action)
        }
      }
    }

    fragment.setPanelVisible(false)
  }
}
