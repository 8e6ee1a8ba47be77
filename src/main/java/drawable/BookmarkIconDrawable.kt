/*
 * Draws the comment-count bubble: the background fills the bounds, then the count is centred over
 * it in a text size tied to the bounds' height.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The bubble at the end of a paragraph that shows how many comments it has: [background] with
 * [count] written in its middle in [textColor].
 */
class BookmarkIconDrawable(
    private val background: Drawable,
    textColor: Int
) : Drawable() {

    var count = 0

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        background.bounds = bounds
        background.draw(canvas)
        // A count of 0 or less leaves just the background.
        if (count <= 0) return
        textPaint.textSize = bounds.height() * 0.6f
        val text = if (count > 99) "99+" else count.toString()
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on the bounds' centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the background takes the filter; the number keeps textColor.
        background.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
