/*
 * Base for drawables that draw one line of subclass-supplied text, centred on the bounds' width.
 * Half the spacing is placed above the text and the rest below it. Subclasses provide the text,
 * spacing and paint.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

abstract class StartReadChapterBaseDrawable : Drawable() {

    private val textBounds by lazy { Rect() }

    abstract val text: String

    abstract val spacing: Int

    abstract val paint: TextPaint

    override fun draw(canvas: Canvas) {
        paint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, (bounds.width() - textBounds.width()) / 2f, (bounds.top + textBounds.height() + spacing / 2).toFloat(), this.paint)
    }

    /**
     * textBounds is filled only inside draw. Until the first draw, the intrinsic width is 0 and
     * the intrinsic height is just spacing.
     */
    override fun getIntrinsicWidth(): Int = textBounds.width()

    override fun getIntrinsicHeight(): Int = textBounds.height() + spacing

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
