package app.drawable

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import app.ext.PX
import app.util.DimensionUtils
import com.welvano.app.drawable.StartReadChapterBaseDrawable

class StartReadChapterDrawable(private val text: String) : StartReadChapterBaseDrawable() {

    /**
     * A fresh TextPaint is returned on every call, so changes to one do not persist.
     */
    override fun getPaint(): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = DimensionUtils.spToPx(16f)
        isLinearText = true
    }

    override fun getText(): String = text

    override fun getSpacing(): Int = 32.PX
}
