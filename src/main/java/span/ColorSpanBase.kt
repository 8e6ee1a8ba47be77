package span

import android.text.TextPaint
import androidx.annotation.ColorInt
import widget.TouchableSpan

/**
 * A link span drawn in [normalColor], and in [pressedColor] while a finger is down on it;
 * [underline] says whether the link is underlined. Subclasses say what a click does.
 */
abstract class ColorSpanBase(
    @ColorInt private val normalColor: Int,
    @ColorInt private val pressedColor: Int,
    private val underline: Boolean
) : TouchableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedColor else normalColor
        ds.isUnderlineText = underline
    }
}
