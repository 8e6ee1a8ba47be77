package app.framework.common.ui.reader.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The mark drawn in the middle of the last page of a finished book: a short rule on each side of
 * a dot, centred in the bounds.
 */
class EndBookDrawable : Drawable() {
    private val density = Resources.getSystem().displayMetrics.density

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = 3 * density
        val rule = 40 * density
        val gap = 8 * density
        canvas.drawLine(cx - gap - rule, cy, cx - gap, cy, paint)
        canvas.drawCircle(cx, cy, radius, paint)
        canvas.drawLine(cx + gap, cy, cx + gap + rule, cy, paint)
    }

    override fun getIntrinsicHeight(): Int = (48 * density).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
