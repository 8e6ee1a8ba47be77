package group.deny.app.reader

import model.TextLine

internal class ClickLineIndexLambda(
  private val y: Float,
  private val chapterItem: ChapterItem
) : (TextLine) -> Int {

  // 0 when y falls on the line, 1 when the line lies below y, -1 when above
  override fun invoke(it: TextLine): Int {
    return when {
      // Both bounds are inclusive, so y exactly at top or top + contentHeight is a hit.
      it.top <= y && chapterItem.contentHeight + it.top >= y -> 0
      it.top > y -> 1
      else -> -1
    }
  }

}
