/*
 * Renders a book's cover page into a caller-supplied bitmap: background, cover shadow, the cover
 * image or a placeholder, the title, an optional author line and a footer. draw binds the reused
 * canvas to the bitmap and picks day or night drawables from the page config. It then places
 * everything in proportions of the page width and height, and detaches the bitmap at the end. Day
 * and night drawables are created lazily on first use, and the title lines are measured once and
 * cached in items. The canvas, paints and bounds are shared across calls, so two draws on one
 * instance must not overlap.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.moonovel.app.R
import app.util.dpToPx
import app.util.spToPx
import app.reader.model.Book
import page.PageLayout
import model.TextLine

import kotlin.math.abs
import app.util.AgeClassIcons

/**
 * 书籍封面页绘制
 */
class CoverItem(
    val book: Book,
    val context: Context,
) {

    /**
     * 书名文字的 Paint
     */
    private val textPaint = TextPaint()

    /**
     * 足签文字
     */
    private val copyrightText = context.getString(R.string.copyright_reader)

    /**
     * 提示文字
     */
    private val ageWarningOne = context.getString(R.string.age_warning_one)
    private val ageWarningTwo = context.getString(R.string.age_warning_two)

    /**
     * 年龄提示 [Drawable]
     */
    private val coverDrawable = ContextCompat.getDrawable(context, AgeClassIcons.iconOf(book.ageClass))

    /**
     * 封面背景
     */
    private val mBackgroundImage by lazy {
        // lazy defers creation to the first day-mode draw, so a reader that stays in night mode
        // never builds it; the same holds for the shader below.
        BackgroundImageLambda(this)()
    }

    /**
     * 夜间模式封面背景
     */
    private val mNightBackgroundImage by lazy {
        NightBackgroundImageLambda(this)()
    }

    /**
     * 空白的封面
     */
    private val mEmptyCover by lazy {
        EmptyCoverLambda(this)()
    }

    /**
     * 封面阴影
     */
    private val mCoverShader by lazy {
        CoverShaderLambda(this)()
    }

    /**
     * 夜间模式封面阴影
     */
    private val mNightCoverShader by lazy {
        NightCoverShaderLambda(this)()
    }

    /**
     * 缓存 [TextLine] 列表
     */
    private val items = mutableListOf<TextLine>()

    /**
     * Reused for every draw; it holds photoBitmap only between setBitmap(photoBitmap) and
     * setBitmap(null) at the end of draw.
     */
    private val canvas = Canvas()
    private val bounds = Rect()
    /**
     * Paint for the author and footer text; its size and colour are reassigned on each draw before
     * use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 开始绘制
     */
    fun draw(
        background: Drawable,
        photoBitmap: Bitmap,
        coverBitmap: Bitmap?,
        pageLayout: PageLayout,
    ) {
        // Every position below scales from these two values. For a 1080×1920 page, coverTop =
        // 330.24, coverRatio = 180 and coverOffset ≈ 73.77. The cover box is 432 wide (0.4·width)
        // and 576 high (4/3 of that), a 3:4 portrait.
        val width = pageLayout.pageWidth.toFloat()
        val height = pageLayout.pageHeight.toFloat()
        // 封面顶部
        val coverTop = 0.172f * height
        val coverRatio = width * 0.5 / 3.0
        val coverOffset = (coverRatio * 25) / 61
        // 应用 Canvas
        canvas.setBitmap(photoBitmap)
        // 绘制背景
        background.draw(canvas)

        val optionConfig = pageLayout.config
        // Day and night differ only in which background and shadow drawables are drawn; the shadow
        // bounds are identical.
        if (optionConfig.isNightMode()) {
            mNightBackgroundImage.draw(canvas)
            // 绘制封面阴影
            mNightCoverShader.setBounds(
                (0.26 * width).toInt(),
                (0.4 * width * 4 / 3.0 + coverTop + coverOffset - coverRatio).toInt(),
                (0.74 * width).toInt(),
                (0.4 * width * 4 / 3.0 + coverTop + coverOffset).toInt()
            )
            // The shadow is drawn before the cover so the cover overlaps it. It spans 0.26–0.74 of
            // the width, a little wider than the cover, is coverRatio tall and ends coverOffset
            // below the cover's bottom. For 1080×1920 that is left 280, top 800, right 799, bottom
            // 980, against a cover bottom of about 906.
            mNightCoverShader.draw(canvas)
        } else {
            mBackgroundImage.draw(canvas)
            // 绘制封面阴影
            mCoverShader.setBounds(
                (0.26 * width).toInt(),
                (0.4 * width * 4 / 3.0 + coverTop + coverOffset - coverRatio).toInt(),
                (0.74 * width).toInt(),
                (0.4 * width * 4 / 3.0 + coverTop + coverOffset).toInt()
            )
            mCoverShader.draw(canvas)
        }

        // A supplied cover bitmap is drawn unscaled at its own pixel size from (0.3·width,
        // coverTop); only the placeholder is stretched to the 0.4·width by 3:4 box.
        coverBitmap?.let { cover ->
            // 封面图
            canvas.drawBitmap(
                cover,
                0.3f * width,
                0f + coverTop,
                null
            )
        } ?: run {
            mEmptyCover.setBounds(
                (0.3 * width).toInt(),
                (0f + coverTop).toInt(),
                (0.7 * width).toInt(),
                (coverTop + ((0.4 * width * 4) / 3.0)).toInt(),
            )
            mEmptyCover.draw(canvas)
        }

        val paintConfig = pageLayout.paintHolder
        // 绘制 书名
        textPaint.set(paintConfig.textPaint)
        textPaint.textSize = 24f.spToPx()
        textPaint.textAlign = Paint.Align.CENTER
        // 书籍信息
        var startY = 20f.dpToPx() + 0.4f * width * 4 / 3f + coverTop
        // startY begins 20dp below the cover box, at about 906 px plus 20dp for the 1080×1920
        // example. The loop moves it down one lineHeight per title line, so the author line
        // follows the last title line.
        val interval = paintConfig.lineHeight()
        // The title's lines are laid out once, in the body paint that drawItem draws with. Each
        // cached line is centred on its own width. startY advances one lineHeight per line.
        if (items.isEmpty()) items.addAll(pageLayout.buildTitle(paintConfig.textPaint, book.name))
        items.forEach {
            // Example: a 600 px line on a 1080 px page starts at x = 240.
            val left = (width - it.width) / 2
            pageLayout.drawItem(canvas, book.name, it, left, startY)
            startY += interval
        }

        // 作者名称
        paint.textSize = 14f.spToPx()
        paint.color = ContextCompat.getColor(
            context,
            if (optionConfig.isNightMode()) R.color.color_99fff else R.color.color_22162E
        )
        val authorName = book.authorName
        // The author line is drawn only when isOriginal is 1, userId is positive and the name is
        // non-empty; otherwise no space is kept for it.
        if (book.isOriginal == 1 && book.userId > 0 && authorName.isNotEmpty()) {
            paint.getTextBounds(authorName, 0, authorName.length, bounds)
            // getTextBounds gives the ink height, so the baseline sits 8dp plus that height below
            // startY. x centres the measured ink width because paint keeps its default left
            // alignment.
            val authorY = 8f.dpToPx() + bounds.height() + startY
            canvas.drawText(
                authorName,
                (width - bounds.width()) / 2,
                authorY,
                paint
            )
        }

        // 足签
        textPaint.isFakeBoldText = false
        paint.textSize = 9f.spToPx()
        val fontMetricsInt = paint.fontMetricsInt
        // Font metrics give top as negative, so this adds the distances above and below the
        // baseline to get the full 9sp line height used as the row step below.
        val copyrightHeight = -fontMetricsInt.top + fontMetricsInt.bottom
        if (book.ageClass.isNotEmpty() && book.ageClass.isNotBlank()) {
            // [ageClass not blank] 绘制 提示文字以及 logo
            paint.color = ContextCompat.getColor(
                context,
                if (!optionConfig.isNightMode()) R.color.color_4d000 else R.color.color_4dfff
            )

            // These locals shadow the ageWarningTwo field: below, this.ageWarningTwo is the field
            // and plain ageWarningTwo is the first part of ageWarningOne.
            var ageWarningTwo = ""
            var ageWarningThree = ""
            // ageWarningOne is split at its first newline into the text before it and the rest,
            // which starts with the newline itself. Without a newline both stay empty and the else
            // branch draws ageWarningOne whole.
            if (ageWarningOne.contains("\n")) {
                ageWarningTwo = ageWarningOne.substring(0, ageWarningOne.indexOf("\n"))
                ageWarningThree = ageWarningOne.substring(ageWarningOne.indexOf("\n"), ageWarningOne.length)
            }

            // Both parts must be non-empty, so a string that begins with its newline also falls to
            // the else branch.
            if (ageWarningTwo.isNotEmpty() && ageWarningThree.isNotEmpty()) {
                val copyrightY = height - copyrightHeight - 5 * optionConfig.paddingBottom() - 2 * optionConfig.verticalSpacing()
                // The ageWarningTwo field fills the bottom row, the first part goes one row up,
                // and the remainder goes two rows up.
                paint.getTextBounds(this.ageWarningTwo, 0, this.ageWarningTwo.length, bounds)
                // 绘制文字
                canvas.drawText(
                    this.ageWarningTwo, 0, this.ageWarningTwo.length,
                    (width - bounds.width()) / 2, copyrightY, paint
                )

                // 绘制文字
                paint.getTextBounds(ageWarningTwo, 0, ageWarningTwo.length, bounds)
                canvas.drawText(
                    ageWarningTwo, 0, ageWarningTwo.length,
                    (width - bounds.width()) / 2, copyrightY - (1.5f.dpToPx() + copyrightHeight), paint
                )

                // 绘制文字
                paint.getTextBounds(ageWarningThree, 0, ageWarningThree.length, bounds)
                canvas.drawText(
                    ageWarningThree, 0, ageWarningThree.length,
                    (width - bounds.width()) / 2,
                    copyrightY - (1.5f.dpToPx() + copyrightHeight) - (1.5f.dpToPx() + copyrightHeight), paint
                )

                // 绘制年龄提示图
                coverDrawable?.let {
                    val left = (width - it.intrinsicWidth) / 2
                    val top = copyrightY - (1.5f.dpToPx() + copyrightHeight) * 3 - 2f.dpToPx()
                    it.setBounds(
                        left.toInt(),
                        (top - it.intrinsicHeight).toInt(),
                        (left + it.intrinsicWidth).toInt(),
                        top.toInt(),
                    )
                    // At night the icon is drawn at alpha 150 of 255, dimmer than the opaque day
                    // icon.
                    it.alpha = if (optionConfig.isNightMode()) 150 else 255
                    it.draw(canvas)
                }
            } else {
                // Same baseline as above but only two rows: the ageWarningTwo field and
                // ageWarningOne whole.
                val copyrightY = height - copyrightHeight - 5 * optionConfig.paddingBottom() - 2 * optionConfig.verticalSpacing()
                paint.getTextBounds(this.ageWarningTwo, 0, this.ageWarningTwo.length, bounds)
                // 绘制文字
                canvas.drawText(
                    this.ageWarningTwo, 0, this.ageWarningTwo.length,
                    (width - bounds.width()) / 2, copyrightY, paint
                )

                // 绘制文字
                paint.getTextBounds(ageWarningOne, 0, ageWarningOne.length, bounds)
                canvas.drawText(
                    ageWarningOne, 0, ageWarningOne.length,
                    (width - bounds.width()) / 2, copyrightY - (1.5f.dpToPx() + copyrightHeight), paint
                )

                // 绘制年龄提示图
                coverDrawable?.let { image ->
                    val left = (width - image.intrinsicWidth) / 2
                    val top = copyrightY - (1.5f.dpToPx() + copyrightHeight) * 2 - 2f.dpToPx()
                    image.setBounds(
                        left.toInt(),
                        (top - image.intrinsicHeight).toInt(),
                        (left + image.intrinsicWidth).toInt(),
                        top.toInt(),
                    )
                    image.alpha = if (optionConfig.isNightMode()) 150 else 255
                    image.draw(canvas)
                }
            }
        } else {
            val copyrightX = width / 2
            // Without an age class only one bottom padding is subtracted, so this line sits lower
            // than the warning rows.
            val copyrightY = height - copyrightHeight - optionConfig.paddingBottom()
            val punchCard = copyrightText
            val punchCardPaint = paintConfig.copyrightPaint
            punchCardPaint.set(paintConfig.linePaint)
            punchCardPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(punchCard, copyrightX.toFloat(), copyrightY + abs(paintConfig.linePaint.ascent()), punchCardPaint)
        }

        // 释放 Canvas 里的 Bitmap
        canvas.setBitmap(null)
    }

}
