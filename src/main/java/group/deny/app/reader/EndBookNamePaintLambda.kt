/*
 * Builds a new anti-aliased, slanted, filled-and-stroked text paint on each call, colored from the
 * chapter item's endBookNameColor.
 */
package group.deny.app.reader

import android.graphics.Paint
import android.text.TextPaint
import app.util.DimensionUtils

internal class EndBookNamePaintLambda(
  private val chapterItem: ChapterItem
) : () -> TextPaint {

  override fun invoke(): TextPaint {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    paint.isLinearText = false
    paint.isAntiAlias = true
    paint.isDither = true
    paint.isSubpixelText = true
    // Truncates the converted size to whole pixels, e.g. 41.6 becomes 41.
    paint.textSize = DimensionUtils.spToPx(16f).toInt().toFloat()
    // A negative skew slants the glyphs like italic.
    paint.textSkewX = -0.25f
    paint.color = chapterItem.endBookNameColor.value
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 1.0f
    return paint
  }

}
