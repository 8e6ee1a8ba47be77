/*
 * Draws a badge as a filled rectangle with an optional icon stretched over the same bounds, sized
 * from the icon's intrinsic dimensions. setAlpha and setColorFilter change only the fill paint and
 * request a redraw, so they leave the icon untouched.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.google.android.play.core.assetpacks.CommonUtils
import com.welvano.app.drawable.BookmarkDrawable

class BadgeBackgroundDrawable(val icon: Drawable?) : BookmarkDrawable() {

    override fun getIconHeight(): Int = icon?.intrinsicHeight ?: CommonUtils.D(0)

    override fun getPadding(): Int = CommonUtils.D(4)

    override fun getOffset(): Int = CommonUtils.D(0)

    override fun getIconWidth(): Int = icon?.intrinsicWidth ?: CommonUtils.D(0)

    override fun drawBadge(canvas: Canvas) {
        // Zero corner radii make this a plain rectangle.
        canvas.drawRoundRect(RectF(bounds), 0f, 0f, paint)
        // The icon ignores its intrinsic size here and covers the full bounds, drawn after the
        // fill so it sits on top.
        icon?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
        icon?.draw(canvas)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
