/*
 * Draws segmentCount rounded segments split by gaps and colours each by enabled state and
 * progress. Touches turn an x position into a step, update progress, and notify the listener.
 * setBackgroundColor is redirected to colour the unfilled segments.
 */
package elritix.io.component.widget.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar of [segmentCount] steps, filled up to [progress] (1 to [segmentCount]); a tap or drag picks
 * a step and tells the listener its index (0-based).
 */
class SegmentSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnSeekListener {
        fun onSeek(seekBar: SegmentSeekBar, index: Int)
    }

    var segmentCount = 7

    var progress = 1
        set(value) {
            // The clamp uses segmentCount at the time of the set: with 7 segments, 0 becomes 1 and
            // 9 becomes 7. Changing segmentCount later does not re-clamp progress.
            field = value.coerceIn(1, segmentCount)
            invalidate()
        }

    var progressColor = 0xFF999999.toInt()
    private var segmentBackgroundColor = 0x1AFFFFFF
    var disabledColor = 0xFF666666.toInt()

    private var listener: OnSeekListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** The colour of the steps past the progress (the bar itself draws no background). */
    override fun setBackgroundColor(color: Int) {
        segmentBackgroundColor = color
        invalidate()
    }

    fun setOnSeekListener(listener: OnSeekListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val gap = height / 4f
        // Example: width 300, no padding, height 20 gives a gap of 5 and segments of (300 - 30) /
        // 7, about 38.6 pixels.
        val segmentWidth = (width - paddingLeft - paddingRight - gap * (segmentCount - 1)) / segmentCount
        for (i in 0 until segmentCount) {
            val left = paddingLeft + i * (segmentWidth + gap)
            rect.set(left, paddingTop.toFloat(), left + segmentWidth, (height - paddingBottom).toFloat())
            paint.color = when {
                !isEnabled -> disabledColor
                i < progress -> progressColor
                else -> segmentBackgroundColor
            }
            // A corner radius of half the height gives each segment round ends.
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A zero width means the view is not yet laid out; it also keeps the step division below
        // from dividing by zero.
        if (!isEnabled || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The 0.999 cap keeps a touch at or past the right edge on the last step instead
                // of step segmentCount + 1. Example: 7 segments at the middle gives 3.5, so step 4
                // and listener index 3.
                val fraction = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight)).coerceIn(0f, 0.999f)
                val step = (fraction * segmentCount).toInt() + 1
                // The listener hears only step changes, so dragging inside one segment fires it
                // once.
                if (step != progress) {
                    progress = step
                    listener?.onSeek(this, step - 1)
                }
                // The parent is told on the down event not to intercept, so a scrolling parent
                // cannot take over the drag.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
