package widget

import android.text.Layout
import android.widget.TextView

/**
 * The touch state of the TouchableSpans in [view]: its text layout, the offsets from view to
 * layout coordinates and the span pressed by the current touch. SearchTouchListener (type 1)
 * drives it from the view's touch events.
 */
class LinkTouchHelper(val view: TextView) {
    var layout: Layout? = null
    var offsetX = 0
    var offsetY = 0
    var pressedSpan: TouchableSpan? = null

    /** Releases the pressed span, if any, and redraws the text. */
    fun reset() {
        pressedSpan?.setPressed(false)
        pressedSpan = null
        view.invalidate()
    }
}
