/*
 * Builds a new anti-aliased, stroke-only paint on every call, colored from the chapter item's
 * endLineColor.
 */
package group.deny.app.reader

import android.graphics.Paint

internal class EndLinePaintLambda(
  private val chapterItem: ChapterItem
) : () -> Paint {

  override fun invoke(): Paint {
    val paint = Paint()
    paint.isAntiAlias = true
    paint.style = Paint.Style.STROKE
    paint.color = chapterItem.endLineColor.value
    return paint
  }

}
