/*
 * Logs a chapter-unlocked analytics event from a ChapterReady event, taking the pay and gift flags
 * from the chapter item.
 */
package app.framework.common.ui.reader

import event.ChapterReady
import group.deny.app.analytics.Analytics

internal object ChapterUnlockedLambda : (ChapterReady) -> Unit {
  override fun invoke(data: ChapterReady) {
    val chapterIndex = data.chapterIndex
    val chapterItem = data.item
    val parent = chapterItem.parent
    // isPay holds only for type 1 items whose parent is absent or has type 0.
    val isPay = (chapterItem.type == 1) &&
        (parent == null || parent.type == 0)
    val isUseGift = chapterItem.gift == null
    val level = chapterItem.level
    val chapterId = chapterItem.id.toString()
    val salePrice = data.salePrice
    Analytics.logChapterUnlocked(level, salePrice, chapterIndex, chapterId, isPay, isUseGift)
  }
}
