/*
 * Paints the whole view with a vertical linear gradient, with topColor at the top edge and
 * bottomColor at the bottom. setGradientColors stores both colours and invalidates the view, so
 * the next onDraw uses them. Both colours start at 0, which is fully transparent, so the view
 * draws nothing visible until they are set.
 */
package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** Fills itself with a vertical gradient, from the top colour to the bottom one. */
class TailorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private var topColor = 0
    private var bottomColor = 0

    fun setGradientColors(topColor: Int, bottomColor: Int) {
        this.topColor = topColor
        this.bottomColor = bottomColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The shader is rebuilt on every draw from the current height, so the gradient follows
        // size changes. CLAMP holds the end colours beyond the gradient line.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), topColor, bottomColor, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
