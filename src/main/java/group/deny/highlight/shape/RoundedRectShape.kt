package group.deny.highlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** A rectangle with corners of [radiusX] by [radiusY], its edge softened by [blurRadius] (0: sharp). */
class RoundedRectShape(
    private val radiusX: Float,
    private val radiusY: Float,
    private val blurRadius: Float
) : HighlightShape() {
    override fun draw(canvas: Canvas, rect: RectF, paint: Paint) {
        val filter = paint.maskFilter
        if (blurRadius > 0f) paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        canvas.drawRoundRect(rect, radiusX, radiusY, paint)
        paint.maskFilter = filter
    }
}
