/*
 * Draws a fixed two-line notice, each line centred on the bounds' width, with the message 20
 * pixels below the title. The text bounds are measured once at construction. Draw and the
 * intrinsic height both depend on those measurements.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

import app.util.dpToPx

class RestrictedChapterDrawable : Drawable() {

    private val title = "Sorry, this chapter has been restricted"
    private val message = "due to its illegal content."

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val titleBounds = Rect()

    private val messageBounds = Rect()

    init {
        paint.color = Color.parseColor("#888888")
        paint.textSize = 14f.dpToPx()
        paint.isLinearText = true

        // Measured once with the final text size. Changing textSize after this would leave draw
        // and getIntrinsicHeight using stale bounds.
        paint.getTextBounds(title, 0, title.length, titleBounds)
        paint.getTextBounds(message, 0, message.length, messageBounds)
    }

    override fun draw(canvas: Canvas) {
        // Subtracting titleBounds.top, which is negative for glyphs above the baseline, puts the
        // top of the glyphs at bounds.top rather than the baseline.
        canvas.drawText(title, (bounds.width() - titleBounds.width()) / 2f, 0f + bounds.top - titleBounds.top, paint)

        canvas.drawText(message, (bounds.width() - messageBounds.width()) / 2f, titleBounds.height() + 20f + bounds.top - messageBounds.top, paint)
    }

    override fun getIntrinsicHeight(): Int {
        // Matches the layout in draw: title height, then the 20 pixel gap, then message height.
        // For example, heights 14 and 12 give 46.
        return titleBounds.height() + messageBounds.height() + 20
    }

    override fun getIntrinsicWidth(): Int = bounds.width()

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
