/*
 * Draws a count centred inside the bounds, over a background that the subclass draws first.
 * Subclasses supply the Paint. Alpha and colour filter changes are written to that Paint, then
 * trigger a redraw.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import app.util.dpToPx

/**
 * 评论基础的Drawable
 */
abstract class CommentBaseDrawable : Drawable() {

    var number = 0

    private val rect by lazy { Rect() }

    abstract fun getPaint(): Paint

    abstract fun drawBackground(canvas: Canvas)

    override fun draw(canvas: Canvas) {
        drawBackground(canvas)
        // Only the height of these tight glyph bounds is kept. The next line replaces the width
        // with the advance width from measureText, so horizontal centring uses the text's full
        // advance rather than the ink extent.
        getPaint().getTextBounds(number.toString(), 0, number.toString().length, rect)
        val textWd = getPaint().measureText("$number")
        rect.set(0, 0, textWd.toInt(), rect.height())
        val paddingX = (bounds.width() - rect.width()) / 2f
        // E.g. bounds 100x40 with text 30x10 give paddingX 35 and paddingY 15 plus
        // 0.5f.dpToPx(). The baseline sits that far above bounds.bottom.
        val paddingY = (bounds.height() - rect.height()) / 2f + 0.5f.dpToPx()
        canvas.drawText("$number", paddingX + bounds.left, bounds.bottom - paddingY, getPaint())
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        getPaint().alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        getPaint().colorFilter = colorFilter
        invalidateSelf()
    }
}
