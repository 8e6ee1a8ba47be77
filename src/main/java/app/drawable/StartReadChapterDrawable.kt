/*
 * Gives the base drawable its text, a fixed-color 16 sp linear-text paint and 32 dp spacing. Both
 * getters build new values on every access.
 */
package app.drawable

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import app.util.dp
import app.util.DimensionUtils
import com.welvano.app.drawable.StartReadChapterBaseDrawable

class StartReadChapterDrawable(override val text: String) : StartReadChapterBaseDrawable() {

    override val paint: TextPaint get() = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = DimensionUtils.spToPx(16f)
        isLinearText = true
    }

    override val spacing: Int get() = 32.dp
}
