/*
 * Turns a finished tap into one of three listener calls. onTouchEvent records where the finger
 * lifted, as fractions of the view's size, and then calls performClick. performClick tests the
 * confirm area, then the close area, and otherwise reports an outside click.
 */
package app.framework.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with two tappable areas, confirm and close. Each area is left, top, right, bottom as
 * fractions of the view's width and height; a tap elsewhere is an outside click.
 */
class AreaClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface AreaClickListener {
        fun onOutsideClick()
        fun onConfirmClick()
        fun onCloseClick()
    }

    private var listener: AreaClickListener? = null
    private var confirmArea = FloatArray(0)
    private var closeArea = FloatArray(0)
    private var tapX = 0f
    private var tapY = 0f

    fun setClickAreas(listener: AreaClickListener, confirmArea: FloatArray, closeArea: FloatArray) {
        this.listener = listener
        this.confirmArea = confirmArea
        this.closeArea = closeArea
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Claiming the down event is what lets the view receive the matching up event.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                // A lift at x 150 in a 300 pixel wide view gives 0.5.
                tapX = event.x / width
                tapY = event.y / height
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        val listener = listener ?: return false
        when {
            // Confirm is tested first, so a tap where the two areas overlap counts as confirm.
            contains(confirmArea) -> listener.onConfirmClick()
            contains(closeArea) -> listener.onCloseClick()
            else -> listener.onOutsideClick()
        }
        return true
    }

    /**
     * Bounds are inclusive. An array shorter than four values, such as the initial empty one,
     * never matches.
     */
    private fun contains(area: FloatArray) =
        area.size >= 4 && tapX in area[0]..area[2] && tapY in area[1]..area[3]
}
