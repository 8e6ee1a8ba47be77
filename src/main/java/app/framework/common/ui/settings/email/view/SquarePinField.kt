/*
 * Measures a row of LENGTH squares and draws them itself, in place of the usual text field look.
 * The input filter caps the text at LENGTH digits. onDraw reads the current text on each pass to
 * decide which squares to highlight and which digits to draw. The two setters change the colours
 * and redraw the field.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a verification code drawn as a row of squares, one character in each. The squares
 * filled so far and the one to fill next are outlined in the highlight colour.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private var highlightColor = Color.DKGRAY

    init {
        // Caps the text at LENGTH characters, so onDraw never has more characters than squares.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        // Removes the edit text's default background, so only the squares are seen.
        background = null
        digitPaint.color = currentTextColor
    }

    fun setHighlightPaintColor(color: Int) {
        highlightColor = color
        invalidate()
    }

    fun setTextPaintColor(color: Int) {
        digitPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At the natural size the row is 5 × 44 + 4 × 8 = 252 dp wide and 44 dp high. resolveSize
        // shrinks this to what the parent allows, and the result is then fixed as EXACTLY.
        val size = (44 * density).toInt()
        val gap = (8 * density).toInt()
        val width = resolveSize(LENGTH * size + (LENGTH - 1) * gap, widthMeasureSpec)
        val height = resolveSize(size, heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val code = text?.toString().orEmpty()
        val gap = 8 * density
        // Each square's side is the smaller of its share of the width and the height less one
        // stroke, so the outline stays inside the view. At 252 dp wide that share is (252 − 32) /
        // 5 = 44 dp.
        val size = minOf((width - (LENGTH - 1) * gap) / LENGTH, height.toFloat() - boxPaint.strokeWidth)
        val inset = boxPaint.strokeWidth / 2
        digitPaint.textSize = textSize
        // Centres the digits vertically. Ascent is negative, so this puts the baseline half the
        // text's height below the middle of the view.
        val baseline = (height - digitPaint.ascent() - digitPaint.descent()) / 2
        for (i in 0 until LENGTH) {
            val left = i * (size + gap) + inset
            box.set(left, (height - size) / 2, left + size - 2 * inset, (height + size) / 2 - 2 * inset)
            // With two digits entered, squares 0 to 2 are highlighted and squares 3 and 4 are
            // light grey. With all five entered, every square is highlighted.
            boxPaint.color = if (i <= code.length) highlightColor else Color.LTGRAY
            canvas.drawRect(box, boxPaint)
            if (i < code.length) canvas.drawText(code, i, i + 1, box.centerX(), baseline, digitPaint)
        }
    }

    private companion object {
        /** The codes sent by email have five characters. */
        const val LENGTH = 5
    }
}
