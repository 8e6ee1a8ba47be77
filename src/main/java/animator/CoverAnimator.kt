/*
 * Slides the moving page over a resting page, with its right edge at offsetX, and shades the
 * uncovered page with a gradient strip SHADOW_WIDTH wide just right of that edge. shadowWidth lets
 * the turn run far enough for the strip to leave too.
 */
package animator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/** The moving page slides over the page beneath, casting a shadow on it. */
class CoverAnimator : PageAnimator() {

    private val shadowPaint = Paint()

    override fun shadowWidth(): Int = SHADOW_WIDTH

    override fun drawTurn(canvas: Canvas, under: Bitmap?, moving: Bitmap, offsetX: Float, offsetY: Float) {
        under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawBitmap(moving, offsetX - moving.width, 0f, null)
        // Rebuilt each frame because it follows offsetX. At offsetX 100 it fades from SHADOW_COLOR
        // at 100 to transparent at 130.
        shadowPaint.shader = LinearGradient(
            offsetX, 0f, offsetX + SHADOW_WIDTH, 0f,
            SHADOW_COLOR, 0, Shader.TileMode.CLAMP
        )
        canvas.drawRect(offsetX, 0f, offsetX + SHADOW_WIDTH, moving.height.toFloat(), shadowPaint)
    }

    private companion object {
        const val SHADOW_WIDTH = 30
        const val SHADOW_COLOR = 0x66000000
    }
}
