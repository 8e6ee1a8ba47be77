package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

/**
 * A clickable span drawn in [normalColor], and in [pressedColor] while a finger is down on it;
 * [underline] says whether the text is underlined. Subclasses handle the click.
 */
abstract class ColorSpanBase(
    @ColorInt private val normalColor: Int,
    @ColorInt private val pressedColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    private var pressed = false

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = underline
    }
}
