package app.framework.common.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose glyphs are thickened by an outline stroke of the text colour. */
class CustomBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setStokeWidth(1f)
    }

    /** The outline width in pixels; the wider, the bolder. */
    fun setStokeWidth(width: Float) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = width
        invalidate()
    }
}
