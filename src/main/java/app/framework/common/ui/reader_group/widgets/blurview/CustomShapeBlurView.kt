package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Shows what lies behind it blurred, under an overlay colour. The blur is a copy of the window
 * content behind the view drawn at a small scale and stretched back; [refresh] takes it again.
 */
class CustomShapeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val bounds = Rect()
    private var overlayColor = 0
    private var blurred: Bitmap? = null
    private var capturing = false

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    /** Takes the content behind the view again, e.g. once an image under it has loaded. */
    fun refresh() {
        if (width == 0 || height == 0) return
        val bitmap = Bitmap.createBitmap(
            maxOf(1, width / DOWNSCALE), maxOf(1, height / DOWNSCALE), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val root = rootView
        val at = IntArray(2).also { getLocationInWindow(it) }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        canvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE)
        canvas.translate((rootAt[0] - at[0]).toFloat(), (rootAt[1] - at[1]).toFloat())
        capturing = true
        try {
            root.draw(canvas)
        } catch (e: IllegalStateException) {
            // A hardware bitmap behind the view cannot be drawn in software: keep the last copy.
            return
        } finally {
            capturing = false
        }
        blurred = bitmap
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (!capturing) super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        blurred?.let {
            bounds.set(0, 0, width, height)
            canvas.drawBitmap(it, null, bounds, paint)
        }
        canvas.drawColor(overlayColor)
    }

    private companion object {
        const val DOWNSCALE = 8
    }
}
