package animator

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Draws a page turn of the reader's page view. The moving page's right edge (its bottom edge for
 * vertical turns) is at offsetX (offsetY): the page width when it covers the screen, and
 * -[shadowWidth] when it has left it with its shadow.
 */
abstract class PageAnimator {

    /** How far past the page edge the turn goes so that the moving page's shadow leaves too. */
    open fun shadowWidth(): Int = 0

    /**
     * Draws [under] (the page that stays or is uncovered) and [moving]; when not [turning] only
     * [under] is drawn, as it rests.
     */
    fun draw(canvas: Canvas, under: Bitmap?, moving: Bitmap?, offsetX: Float, offsetY: Float, turning: Boolean) {
        if (!turning || moving == null) {
            under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            return
        }
        drawTurn(canvas, under, moving, offsetX, offsetY)
    }

    protected abstract fun drawTurn(canvas: Canvas, under: Bitmap?, moving: Bitmap, offsetX: Float, offsetY: Float)
}
