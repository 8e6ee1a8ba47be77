package widget

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span that shows when a finger is down on it; LinkTouchHelper's touch handling
 * presses it on a down and clicks it on the matching up.
 */
abstract class TouchableSpan : ClickableSpan() {

    private var pressed = false

    /** Whether a finger is down on the span, for subclasses that draw the pressed state. */
    protected val isPressed: Boolean
        get() = pressed

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (pressed) ds.bgColor = PRESSED_COLOR
    }

    private companion object {
        const val PRESSED_COLOR = 0x22000000
    }
}
