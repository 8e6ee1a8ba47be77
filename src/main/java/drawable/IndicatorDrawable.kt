/*
 * Draws a battery gauge sized from the bounds, using the one paint for the outline, the cap and
 * the level bar.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The battery level in the reader's footer: an outline with a small cap on its right, filled to
 * [percent] (0 to 100) in the colour of [paint].
 */
class IndicatorDrawable : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var percent = 100

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) return
        // All sizes derive from the height; for bounds 40 by 20, stroke is 2, the outline runs
        // from 1 to 36 across and the cap from 37 to 40.
        val stroke = bounds.height() / 10f
        val capWidth = stroke * 1.5f
        rect.set(
            bounds.left + stroke / 2, bounds.top + stroke / 2,
            bounds.right - capWidth - stroke / 2, bounds.bottom - stroke / 2
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        val capTop = bounds.top + bounds.height() / 3f
        canvas.drawRect(rect.right + stroke / 2, capTop, bounds.right.toFloat(), bounds.bottom - bounds.height() / 3f, paint)
        val inner = stroke * 1.5f
        // The bar sits 1.5 strokes inside the outline; in that example it starts at 4 and at
        // percent 50 ends at 4 + 29 * 0.5 = 18.5, while values outside 0..100 are clamped.
        val fillRight = rect.left + inner + (rect.width() - inner * 2) * percent.coerceIn(0, 100) / 100f
        canvas.drawRect(rect.left + inner, rect.top + inner, fillRight, rect.bottom - inner, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
