// Stands in for the MagicIndicator library, which the registry does not serve.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * A rounded line at the bottom under the current title, sliding to the next one as the pager
 * scrolls: its left edge moves by [startInterpolator], its right edge by [endInterpolator].
 */
class LinePagerIndicator(context: Context) : View(context) {

    /** 2: a line of [lineWidth] centred under the title; any other value: as wide as the title. */
    var mode = 0
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private var colors = intArrayOf(Color.BLACK)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()
    private var titleBounds: List<Pair<Int, Int>> = emptyList()
    private var position = 0
    private var offset = 0f

    /** The line takes the colours in turn, page by page. */
    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) this.colors = colors
        invalidate()
    }

    internal fun setTitleBounds(bounds: List<Pair<Int, Int>>) {
        titleBounds = bounds
        invalidate()
    }

    internal fun onPageScrolled(position: Int, offset: Float) {
        this.position = position
        this.offset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (titleBounds.isEmpty()) return
        val from = edges(position.coerceIn(titleBounds.indices))
        val to = edges((position + 1).coerceIn(titleBounds.indices))
        val left = from.first + (to.first - from.first) * startInterpolator.getInterpolation(offset)
        val right = from.second + (to.second - from.second) * endInterpolator.getInterpolation(offset)
        paint.color = colors[position.mod(colors.size)]
        line.set(left, height - lineHeight, right, height.toFloat())
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint)
    }

    private fun edges(index: Int): Pair<Float, Float> {
        val (left, right) = titleBounds[index]
        if (mode != 2) return left.toFloat() to right.toFloat()
        val centre = (left + right) / 2f
        return centre - lineWidth / 2 to centre + lineWidth / 2
    }
}
