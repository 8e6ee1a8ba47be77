package animator

import android.graphics.Bitmap
import android.graphics.Canvas

/** The pages slide side by side: the page beneath follows the moving page's right edge. */
class SlideAnimator : PageAnimator() {
    override fun drawTurn(canvas: Canvas, under: Bitmap?, moving: Bitmap, offsetX: Float, offsetY: Float) {
        under?.let { canvas.drawBitmap(it, offsetX, 0f, null) }
        canvas.drawBitmap(moving, offsetX - moving.width, 0f, null)
    }
}
