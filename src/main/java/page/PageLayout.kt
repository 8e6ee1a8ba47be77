package page

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import app.util.DimensionUtils
import group.deny.reader.config.OptionConfig
import model.Page
import model.TextLine
import typeset.TextTypesetter
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.ceil

/**
 * Lays a chapter out into pages of [pageWidth] x [pageHeight] with the reader's [config], and
 * draws the page's info row (time, title, page number), title lines and text lines.
 *
 * A page is, from the top: paddingTop, infoMargin, the info row (infoHeight), infoMargin, the text
 * area, the footer row (infoHeight) and paddingBottom. Line tops are measured from the top of the
 * text area; on a chapter's first page the title lines come first.
 */
class PageLayout(private val typesetter: TextTypesetter, val config: OptionConfig) {

    /** Set from the page view's size. */
    var pageWidth = 0f
    var pageHeight = 0f

    val paintHolder = PaintHolder()

    /** Width the text is laid out in. */
    private fun contentWidth(): Float = pageWidth - config.paddingLeft() - config.paddingRight()

    /** Height of the text area between the two info rows. */
    private fun contentAreaHeight(): Float =
        pageHeight - config.paddingTop() - config.paddingBottom() - config.infoMargin() * 2 - paintHolder.infoHeight() * 2

    /** Breaks the paragraphs that [split] made from [text] into lines of the content width. */
    fun layoutLines(text: String, paragraphs: List<TextLine>, paint: TextPaint): List<TextLine> =
        typesetter.typeset(text, paragraphs, paint, contentWidth())

    /** Lines of the chapter [title], in [paint] or else the holder's title paint. */
    fun buildTitle(paint: TextPaint?, title: String): List<TextLine> =
        typesetter.typeset(title, split(title, "", false), paint ?: paintHolder.titlePaint(), contentWidth())

    /**
     * Places the [lines] on pages. The first page leaves room for [titleLineCount] title lines
     * under the title margin. Each page's remainingHeight is the height left under its last line.
     */
    fun paginate(titleLineCount: Int, lines: List<TextLine>): List<Page.TextPage> {
        val pages = ArrayList<Page.TextPage>()
        val areaHeight = contentAreaHeight()
        val lineHeight = paintHolder.lineHeight()
        val advance = lineHeight + config.verticalSpacing()
        var page = Page.TextPage(0)
        var top = config.titleMargin() + titleLineCount * paintHolder.titleLineSpacing()
        for (line in lines) {
            if (page.lines.isNotEmpty() && top + lineHeight > areaHeight) {
                page.remainingHeight = (areaHeight - (page.lines.last().top + lineHeight)).toInt()
                pages.add(page)
                page = Page.TextPage(pages.size)
                top = 0f
            }
            if (page.lines.isEmpty()) page.startPosition = line.start
            page.lines.add(line.copy(top = top))
            top += advance
        }
        val last = if (page.lines.isEmpty()) 0f else page.lines.last().top + lineHeight
        page.remainingHeight = (areaHeight - last).toInt()
        pages.add(page)
        return pages
    }

    /** Draws info-row [text] (time, footer title, page number) with its top at [y]. */
    fun drawText(canvas: Canvas, text: String, x: Float, y: Float) {
        val paint = paintHolder.infoPaint
        canvas.drawText(text, x, y - paint.ascent(), paint)
    }

    /** Draws a title [line] of [title] with its top at [y]. */
    fun drawTitleLine(canvas: Canvas, title: String, line: TextLine, x: Float, y: Float) {
        val paint = paintHolder.titlePaint()
        drawSegments(canvas, title, line, x, y - paint.ascent(), paint)
    }

    /** Draws a text [line] of [text] at its own top. */
    fun drawLine(canvas: Canvas, text: String, line: TextLine, paint: TextPaint) {
        drawSegments(canvas, text, line, 0f, line.top - paint.ascent(), paint)
    }

    /** Draws a [line] of [text] in the body text paint with its left at [x] and its top at [y]. */
    fun drawItem(canvas: Canvas, text: String, line: TextLine, x: Float, y: Float) {
        val paint = paintHolder.textPaint
        drawSegments(canvas, text, line, x, y - paint.ascent(), paint)
    }

    private fun drawSegments(canvas: Canvas, text: String, line: TextLine, x: Float, baseline: Float, paint: TextPaint) {
        var left = x
        for (segment in line.segments) {
            canvas.drawText(text, segment.start, segment.start + segment.length, left, baseline, paint)
            left += segment.width
        }
    }

    /** The paints of the info rows and the title, in the config's colours. */
    inner class PaintHolder {

        val infoPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            get() = field.apply {
                textSize = DimensionUtils.spToPx(12f)
                color = config.secondaryColor()
            }

        private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        /** The body text paint. */
        val textPaint: TextPaint
            get() = config.textStyle()

        /** The paint of the info rows' text, as the footer lines take it. */
        val linePaint: TextPaint
            get() = infoPaint

        /** A paint for the footer's copyright line, set up by the page that draws it. */
        val copyrightPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        fun titlePaint(): TextPaint = titlePaint.apply {
            val body = config.textStyle()
            textSize = body.textSize * 1.3f
            typeface = Typeface.create(body.typeface, Typeface.BOLD)
            color = config.textColor()
        }

        /** Height of an info row. */
        fun infoHeight(): Int = infoPaint.fontMetrics.let { ceil(it.descent - it.ascent).toInt() }

        /** Height of a body text line, without the spacing between lines. */
        fun lineHeight(): Float = config.textStyle().fontMetrics.let { it.descent - it.ascent }

        /** Distance from one title line's top to the next. */
        fun titleLineSpacing(): Float =
            titlePaint().fontMetrics.let { it.descent - it.ascent } + config.verticalSpacing()
    }

    companion object {

        /**
         * Splits [text] into paragraphs at line breaks, each as one TextLine whose segments are
         * its line-break runs by the rules of [language] (an empty tag gives the root rules).
         * Blank paragraphs are dropped unless [keepBlank].
         */
        fun split(text: String, language: String, keepBlank: Boolean): List<TextLine> =
            paragraphs(text, keepBlank, BreakIterator.getLineInstance(Locale.forLanguageTag(language)))

        /** As [split], with the runs cut by [breaker]. */
        fun paragraphs(text: String, keepBlank: Boolean, breaker: BreakIterator): List<TextLine> {
            val result = ArrayList<TextLine>()
            var start = 0
            while (start <= text.length) {
                var end = text.indexOf('\n', start)
                if (end < 0) end = text.length
                val paragraph = text.substring(start, end)
                if (keepBlank || paragraph.isNotBlank()) {
                    val segments = ArrayList<TextLine.Segment>()
                    breaker.setText(paragraph)
                    var from = breaker.first()
                    var to = breaker.next()
                    while (to != BreakIterator.DONE) {
                        segments.add(TextLine.Segment(start + from, to - from, 0f))
                        from = to
                        to = breaker.next()
                    }
                    result.add(TextLine(result.size, result.size, start, 0f, 0f, true, false, segments))
                }
                start = end + 1
            }
            return result
        }
    }
}
