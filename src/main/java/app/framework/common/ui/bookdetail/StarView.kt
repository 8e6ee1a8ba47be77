/*
 * Draws five stars in equal cells across the view's width and fills each by the share of [rating]
 * it covers. When a rating change listener is set, touches become whole-star ratings. Measuring
 * asks for five small stars with gaps between them. Drawing rebuilds one shared path for each
 * star, paints it with the empty paint, then paints it again with the filled paint, clipped to the
 * filled share. Every write to rating goes through the clamping setter, which also asks for a
 * redraw.
 */
package app.framework.common.ui.bookdetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of five stars filled up to [rating], parts of a star included. Once a rating change
 * listener is set, a touch sets the rating to the star touched.
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** From 0 to 5. */
    var rating = 0f
        set(value) {
            // Values out of range are clamped, not rejected: 7 becomes 5 and -1 becomes 0.
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xAA, 0x00) }
    private val star = Path()
    private var ratingChangeListener: ((Float) -> Unit)? = null

    fun setRating(rating: Double) {
        this.rating = rating.toFloat()
    }

    fun setOnRatingChangeListener(listener: (rating: Float) -> Unit) {
        ratingChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 a star is 32px and a gap 8px, so the wanted width is 5 × 32 + 4 × 8 = 192px
        // and the height 32px; resolveSize then gives way to the parent's limits.
        val size = (16 * density).toInt()
        val gap = (4 * density).toInt()
        setMeasuredDimension(
            resolveSize(STARS * size + (STARS - 1) * gap, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / STARS.toFloat()
        // Each star is a square as large as the smaller of cell width and view height, and it is
        // centered in its cell.
        val size = minOf(cell, height.toFloat())
        for (i in 0 until STARS) {
            buildStar(i * cell + (cell - size) / 2, (height - size) / 2, size)
            canvas.drawPath(star, emptyPaint)
            // A rating of 3.4 gives a fill of 1 for stars 0 to 2, 0.4 for star 3 and 0 for star 4.
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                // The clip runs from the cell's left edge to the star's left edge plus fill ×
                // size, so a partial star is filled from the left.
                canvas.clipRect(i * cell, 0f, i * cell + (cell - size) / 2 + size * fill, height.toFloat())
                canvas.drawPath(star, filledPaint)
                canvas.restore()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = ratingChangeListener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With width 200 each cell is 40 wide, so x = 50 gives ceil(1.25) = 2; x at or
                // before 0 clamps to 1, and x past the right edge clamps to 5.
                val touched = ceil(event.x / (width / STARS.toFloat())).coerceIn(1f, STARS.toFloat())
                // Moving within one star gives the same value again, so the listener hears only
                // real changes.
                if (touched != rating) {
                    rating = touched
                    listener(rating)
                }
            }
        }
        // Consuming DOWN keeps the gesture's MOVE events coming to this view.
        return true
    }

    private fun buildStar(left: Float, top: Float, size: Float) {
        star.reset()
        val cx = left + size / 2
        val cy = top + size / 2
        for (point in 0 until 10) {
            // The ten points alternate between an outer radius of half the size and an inner
            // radius of a fifth, 36 degrees apart, starting straight above the center.
            val radius = if (point % 2 == 0) size / 2 else size / 5
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (point == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    private companion object {
        const val STARS = 5
    }
}
