package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import model.TextLine
import page.PageLayout
import java.util.WeakHashMap

/** The cover page's drawables, each made by its lambda. */
internal fun CoverItemBackgroundImage(coverItem: CoverItem): Drawable = BackgroundImageLambda(coverItem)()

internal fun CoverItemNightBackgroundImage(coverItem: CoverItem): Drawable = NightBackgroundImageLambda(coverItem)()

internal fun CoverItemEmptyCover(coverItem: CoverItem): Drawable = EmptyCoverLambda(coverItem)()

internal fun CoverItemCoverShader(coverItem: CoverItem): Drawable = CoverShaderLambda(coverItem)()

internal fun CoverItemNightCoverShader(coverItem: CoverItem): Drawable = NightCoverShaderLambda(coverItem)()

/** The paint of the book's name on the cover page, from the title paint. */
val PageLayout.PaintHolder.textPaint: TextPaint get() = titlePaint()

/** The paint of the info rows. */
val PageLayout.PaintHolder.linePaint: TextPaint get() = infoPaint

/** A paint for the copyright line, set up by its user. */
val PageLayout.PaintHolder.copyrightPaint: TextPaint get() = TextPaint(Paint.ANTI_ALIAS_FLAG)

/** Draws a [line] of [text] with its left at [x] and its top at [y]. */
fun PageLayout.drawItem(canvas: android.graphics.Canvas, text: String, line: TextLine, x: Float, y: Float) {
    drawTitleLine(canvas, text, line, x, y)
}

private val coverBitmaps = WeakHashMap<CoverItem, Bitmap>()

/** The book's cover once [loadCover] has loaded it. */
val CoverItem.coverBitmap: Bitmap? get() = coverBitmaps[this]

/** Loads the book's cover image, then calls [onReady]; a book without a cover keeps the placeholder. */
fun CoverItem.loadCover(onReady: () -> Unit) {
    val url = book.cover?.url ?: return
    val item = this
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            coverBitmaps[item] = resource
            onReady()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            coverBitmaps.remove(item)
        }
    })
}
