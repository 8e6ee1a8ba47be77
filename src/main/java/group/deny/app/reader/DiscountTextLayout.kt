/*
 * Builds StaticLayouts that wrap text to a page's content width, optionally centred, and updates a
 * battery indicator drawable from a percentage. Both methods take widths, margins and colours from
 * the PageLayout passed in; the constructor values are only kept as public properties. Every
 * layout measures with textPaint, so that paint's size and style at call time decide the wrapping.
 */
package group.deny.app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils


import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import drawable.IndicatorDrawable
import page.PageLayout

class DiscountTextLayout(
    val discountAmount: Int,
    val discountSize: Float,
    val discountText: String,
    val discountLeft: Int,
    val discountTop: Int,
    val discountRight: Int,
    val discountBottom: Int,
    val discountGap: Int,
    val discountLines: Int,
    val discountBold: Boolean,
    val discountWidth: Int,
    val discountHeight: Int,
) {

    val metrics = IndicatorDrawable()
    val canvas = Canvas()
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val bounds = Rect()
    var unlockDrawable: ChapterUnlockDrawable? = null

    fun buildLayout(
        pageLayout: PageLayout,
        text: String,
        isCenter: Boolean,
    ): StaticLayout {
        // 内容区域宽度
        val contentWidth = pageLayout.pageWidth - 2 * pageLayout.config.pageMargin()
        // contentWidth is the page width less one margin on each side, e.g. 1080 − 2·48 = 984 px.
        // From API 23 the builder uses 1.1× line spacing with no extra, no font padding and end
        // ellipsis. The older constructor uses 1.1× plus 1 px extra and sets no ellipsis.
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (
                (
                    StaticLayout.Builder.obtain(
                        text, 0,
                        text.length,
                        textPaint,
                        contentWidth.toInt()
                    ).setAlignment(if (isCenter) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL)
                ).setLineSpacing(0f, 1.1f)
            ).setIncludePad(false).setEllipsize(TextUtils.TruncateAt.END).build()
        } else {
            StaticLayout(
                text, 0, text.length,
                textPaint, contentWidth.toInt(),
                if (isCenter) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL,
                1.1f, 1f, false
            )
        }
        return layout
    }

    /** Shows the battery [percent] on the panel's indicator, in the page's secondary colour. */
    fun setBattery(percent: Int, layout: PageLayout) {
        // The value is clamped to 0–100, so 130 shows as 100 and −5 as 0; invalidateSelf then asks
        // the drawable's host to redraw it.
        metrics.percent = Math.max(0, Math.min(100, percent))
        metrics.paint.color = layout.config.secondaryColor()
        metrics.invalidateSelf()
    }
}
