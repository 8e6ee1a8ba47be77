/*
 * Reports a chapter unlock to analytics. The fifth argument is true when content2 has type 1 and
 * its next is null or has type 0; the sixth is true when content2.access is null.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.Analytics
import reader.ChapterReady

internal object ChapterUnlockedAnalytics : (ChapterReady) -> Unit {
  override fun invoke(chapterReady: ChapterReady) {
    chapterReady.run {
      Analytics.trackChapterUnlocked(
        content2.unlockPrice,
        bookId,
        source,
        content2.id.toString(),
        this.content2.type == 1 &&
          (this.content2.next == null || this.content2.next!!.type == 0),
        this.content2.access == null
      )
    }
  }
}
