/*
 * Draws an optional icon inset by a 4 dp margin on every side of the bounds. getPaint builds a new
 * paint with the given color and a 9 sp text size on every call.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import app.util.dp
import app.util.DimensionUtils
import com.welvano.app.drawable.CommentBaseDrawable

class IconTextDrawable(private val icon: Drawable?, private val textColor: Int) : CommentBaseDrawable() {
    private val padding = 4.dp
    override fun getPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = DimensionUtils.spToPx(9f)
    }

    override fun drawBackground(canvas: Canvas) {
        icon?.setBounds(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding)
        icon?.draw(canvas)
    }
}
