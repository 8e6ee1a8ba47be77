package group.deny.highlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** A circle around the centre of the highlighted view that covers it whole. */
class CircleShape : HighlightShape() {
    override fun draw(canvas: Canvas, rect: RectF, paint: Paint) {
        val radius = Math.hypot(rect.width() / 2.0, rect.height() / 2.0).toFloat()
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint)
    }
}
