/*
 * Fills its whole bounds with one fixed translucent colour; alpha and colour filter changes go to
 * that paint.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The translucent band behind the paragraph that the reader has selected. */
class SelectedParagraphDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED_COLOR }

    override fun draw(canvas: Canvas) {
        // The band covers the bounds exactly, so its size comes from whoever sets them.
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val SELECTED_COLOR = 0x33FF8A00
    }
}
