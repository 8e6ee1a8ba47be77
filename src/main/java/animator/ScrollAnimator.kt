package animator

import android.graphics.Bitmap
import android.graphics.Canvas

/** The pages move up and down, one below the other. */
class ScrollAnimator : PageAnimator() {
    override fun drawTurn(canvas: Canvas, under: Bitmap?, moving: Bitmap, offsetX: Float, offsetY: Float) {
        under?.let { canvas.drawBitmap(it, 0f, offsetY, null) }
        canvas.drawBitmap(moving, 0f, offsetY - moving.height, null)
    }
}
