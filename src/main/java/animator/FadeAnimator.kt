package animator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/** The moving page fades out over the page beneath (or in, when it comes back). */
class FadeAnimator : PageAnimator() {

    private val paint = Paint()

    override fun drawTurn(canvas: Canvas, under: Bitmap?, moving: Bitmap, offsetX: Float, offsetY: Float) {
        under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        paint.alpha = (255 * (offsetX / moving.width).coerceIn(0f, 1f)).toInt()
        canvas.drawBitmap(moving, 0f, 0f, paint)
    }
}
