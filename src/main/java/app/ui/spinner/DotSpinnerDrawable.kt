/*
 * Draws a ring of dots whose sizes pulse in a wave, and animates it by rescheduling itself on a
 * fixed frame delay. onBoundsChange sizes the dots from the smaller side of the bounds. run
 * advances the shared rotation phase, and draw turns that phase into per-dot radii. start and stop
 * add or remove the frame callback, and the color follows the drawable state through the
 * ColorStateList.
 */
package app.ui.spinner

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

class DotSpinnerDrawable(private val colors: ColorStateList) : Drawable(), Animatable, Runnable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()
    private var currentColor = colors.defaultColor


    private var rotation = 0f

    private val dotCount = 10
    private val frameDelay = 15
    private var dotRadius = 1f
    private var running = false
    private var lastFrameTime: Long = 0

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        paint.color = currentColor
        val angle: Float = 360f / dotCount
        val spacing: Float = dotRadius / dotCount
        canvas.save()
        canvas.translate(getBounds().width() / 2f, 0f)
        for (i in 0 until dotCount) {
            canvas.rotate(angle, 0f, (getBounds().height() / 2).toFloat())
            // Each dot's radius is offset in phase by i times a tenth of dotRadius: at rotation 0,
            // dot 0 is full size and dot 5 is half size.
            canvas.drawCircle(
                0f,
                dotRadius,
                dotRadius - Math.abs(rotation + dotRadius - i * spacing) % dotRadius,
                paint
            )
        }
        canvas.restore()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun isStateful(): Boolean {
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val size = Math.min(bounds.width(), bounds.height())
        this.bounds.set(bounds.left, bounds.top, bounds.left + size, bounds.top + size)
        val s: Double = (this.bounds.width() / 2).toDouble()
        val angle = 2 * Math.PI / dotCount
        val d = Math.sqrt(2 - 2 * Math.cos(angle))
        // Radius r lets neighbours touch on a ring of radius s - r, since the chord (s - r)·d
        // equals 2r, and 0.7 then leaves gaps. Example: 100×80 bounds give s=40, d≈0.618 and
        // r≈9.44, so dotRadius≈6.61.
        dotRadius = (s * d / (2 + d) * 0.7).toFloat()
        invalidateSelf()
    }

    override fun onStateChange(state: IntArray): Boolean {
        val newColor = colors.getColorForState(state, currentColor)
        if (newColor != currentColor) {
            currentColor = newColor;
            invalidateSelf()
            return true
        }
        return false
    }

    override fun run() {
        val now = SystemClock.uptimeMillis()
        val dt = now - lastFrameTime
        lastFrameTime = now
        // At a 15 ms frame the phase grows by dotRadius/60, so one pulse cycle takes about 900 ms;
        // scaling by dt keeps the speed steady when frames arrive late.
        rotation =
            (dotRadius / 60 * dt / frameDelay + rotation) % dotRadius
        scheduleSelf(this, now + frameDelay)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun start() {
        if (running) return
        running = true
        lastFrameTime = SystemClock.uptimeMillis()
        scheduleSelf(this, 0)
        invalidateSelf()
    }

    override fun stop() {
        if (!running) return
        running = false
        unscheduleSelf(this)
        invalidateSelf()
    }
}
