/*
 * Renders the updated chapter into the reader layout with false as the flag; it does nothing when
 * the update has no chapter.
 */
package app.framework.common.ui.reader_group

import pages.PageUpdate

internal class ChapterReadyPageUpdateConsumer(
  private val fragment: WelvaNoFragment
) : (PageUpdate) -> Unit {
  override fun invoke(pageUpdate: PageUpdate) {
    pageUpdate.chapter?.render(fragment.readerLayout, false)
  }
}
