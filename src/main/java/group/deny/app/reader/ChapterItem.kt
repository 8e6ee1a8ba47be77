/*
 * Lays out one chapter's text into pages and draws a chosen page onto a bitmap for a reader view.
 * layoutContent splits the content text into lines using a numeric language code. layoutPages then
 * wraps and paginates those lines with a PageLayout, may add empty pages, and finds the current
 * page again from the saved character position. renderPage draws the page at pageIndex, either as
 * an unlock panel in bookmarkMode or through drawTextPage, which paints the background, clock,
 * battery indicator, title, body lines, comment badges, bookmarks, highlights, footer title and
 * page number. pageIndex and position are kept in step by selectPage, updatePosition and
 * seekToPosition.
 */
package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.framework.common.ui.feedback.user.FeedBackClickHandler
import app.framework.common.ui.reader.drawable.DottedLineDrawable
import app.framework.common.ui.reader.drawable.EndBookDrawable
import bookmark.BookmarkDrawable
import app.util.DimensionUtils
import drawable.BookmarkIconDrawable
import drawable.IndicatorDrawable
import drawable.SelectedParagraphDrawable
import page.PageLayout
import page.SentenceSplitter
import model.Page
import model.TextLine
import app.util.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.math.abs

/**
 * Holds one chapter's text, its laid-out pages and its drawing state; bookmarkPositions are
 * character offsets that are compared with each page's startPosition.
 */
class ChapterItem constructor(
    val index: Int, val title: String, val content: String,
    val reversePageNumber: Boolean = false,
    var showComments: Boolean = true,
    val bookmarkPositions: ArrayList<Int> = ArrayList(),
    val endBookMode: Boolean,
    val language: Int,
    val bookmarkMode: Boolean = false,
    val endPage: Boolean = false
) {
    var endDrawable: Drawable? = null // 结束图
    /**
     * Length of the text returned by getContentText, set in layoutContent; seekToPosition(-1) uses
     * it as the target, which lands on the last page.
     */
    private var textLength = 0L
    var pageIndex = 0 // 当前第几个Page，通过此来拿到具体的Page对象，不做一些偏移
    var position = 0 // 当前界面所在的字符索引
    var callback: BitmapCallback? = null
    var host: Host? = null

    /**
     * Set to true only at the end of layoutPages, after pages and pageIndex have been rebuilt.
     */
    var layoutReady = false
    var contentWidth = 0f // 获取实际内容的宽度，不包含padding
    /**
     * Despite the name, this holds a single line height from the paint holder; drawTextPage uses
     * it as the height of the paragraph highlight and to centre comment badges on a line.
     */
    var contentHeight = 0f // 获取实际内容的高度

    /**
     * drawTextPage highlights every line whose paragraphIndex equals this value; it starts at -1.
     */
    var highlightedLine = -1
    var pendingPosition = -1

    /**
     * Rebuilt on each drawTextPage call, so it holds only the bookmark positions that fall on the
     * page drawn last.
     */
    val selectedLines = LinkedHashSet<Int>() // 已经被选中的行

    /**
     * One Canvas is reused and pointed at each target bitmap with setBitmap before drawing.
     */
    private val canvas = Canvas()
    private val indicatorDrawable = IndicatorDrawable()
    private val contentLines = ArrayList<TextLine>()
    private val titleLines = ArrayList<TextLine>()
    val pages = ArrayList<Page>() //所有的排列好了的页面
    /**
     * Keyed by paragraphIndex; a badge rectangle is computed once per paragraph and reused until
     * layoutPages clears the map.
     */
    val commentRects = LinkedHashMap<Int, Rect>() // 评论所在多边形的位置
    /**
     * Looked up by paragraphIndex + 1 when drawing, while commentRects uses paragraphIndex, so the
     * two maps are offset by one.
     */
    val commentCounts = LinkedHashMap<Int, Int>()
    private val timeBounds = Rect()
    private val pageBounds = Rect()
    /**
     * Built only the first time a paragraph is highlighted.
     */
    private val selectedParagraphDrawable: Lazy<SelectedParagraphDrawable> = lazy {
        SelectedParagraphDrawable()
    }
    private val endBookDrawable = EndBookDrawable() //结束图
    val dottedLineDrawable = DottedLineDrawable() //最后一页的分隔线

    private val lazyDottedLineDrawable by lazy {
        DottedLineDrawable()
    }

    private var contentText = ""
    internal val endBookNameColor: Lazy<Int> = lazy {
        BaseApp.sAppContext.getColor(app.framework.common.R.color.a1)
    }
    private val endBookNamePaint: Lazy<TextPaint> = lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG)
    }
    internal val endLineColor: Lazy<Int> = lazy {
        Color.parseColor("#FFE6E6E6")
    }
    private val endLinePaint: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Needs layoutContent to have run first: it passes contentLines, which layoutContent fills, to
     * layoutLines, and seekToPosition relies on the textLength set there.
     */
    fun layoutPages(layout: PageLayout) {
        this.contentWidth = (layout.pageWidth - layout.config.paddingLeft() - layout.config.paddingRight())
        this.contentHeight = layout.paintHolder.lineHeight()

        val textLines = layout.layoutLines(getContentText(), this.contentLines, layout.config.textStyle())
        // End pages get no title lines, so paginate reserves no title space for them.
        val buildTitle =
            if (!endPage) layout.buildTitle(null, this.title) else listOf()
        this.titleLines.clear()
        this.titleLines.addAll(buildTitle)
        val pages = layout.paginate(buildTitle.size, textLines)

        this.pages.clear()
        this.commentRects.clear()
        // An EmptyPage goes first for chapter 0 or with reversed numbering; pageIndex 0 then
        // points at it, and pageIndexOffset reports 1.
        if (this.index == 0 || this.reversePageNumber) {
            this.pages.add(Page.EmptyPage())
        }
        this.pages.addAll(pages)

        // If the last text page has less room left than the dotted separator needs, a further page
        // is appended so the separator can be drawn there; drawTextPage places it by a separate
        // rule when that page has no lines.
        if (this.endPage && pages.isNotEmpty()) {
            val textPage = pages.last() as Page.TextPage
            if (textPage.remainingHeight < this.dottedLineDrawable.intrinsicHeight) {
                this.pages.add(Page.TextPage(0))
            }
        }
        // Restores pageIndex from the character position kept before relayout, so a change of font
        // or size keeps the reader at the same text.
        this.seekToPosition(this.position.toLong())
        this.layoutReady = true
    }

    /**
     * Language codes map to split locales: 1 and 2 to "zh", 7 to "en", 9 to "es", 21 to "ru"; 17
     * uses SentenceSplitter, and any other code uses an empty locale.
     */
    fun layoutContent(layout: PageLayout) {
        // getContentText replaces blank content with a fixed message, so the text is never empty
        // here.
        this.contentText = getContentText()
        textLength = contentText.length.toLong()
        this.contentLines.clear()
        when (language) {
            1, 2 -> this.contentLines.addAll(
                PageLayout.split(
                    this.contentText,
                    "zh",
                    false
                )
            )
            7 -> this.contentLines.addAll(
                PageLayout.split(
                    this.contentText,
                    "en",
                    false
                )
            )
            9 -> this.contentLines.addAll(
                PageLayout.split(
                    this.contentText,
                    "es",
                    false
                )
            )
            21 -> this.contentLines.addAll(
                PageLayout.split(
                    this.contentText,
                    "ru",
                    false
                )
            )
            17 -> this.contentLines.addAll(SentenceSplitter.split(contentText))
            else -> this.contentLines.addAll(
                PageLayout.split(
                    this.contentText,
                    "",
                    false
                )
            )
        }
    }


    /**
     * 使用一个要绘制的Bitmap来重新渲染当前页面所指向的位置
     */
    fun renderPage(
        mBookmarkDrawable: BookmarkDrawable,
        commentDrawable: Drawable,
        mPageBackgroundDrawable: Drawable,
        bitmap: Bitmap,
        layout: PageLayout,
    ) {
        // pageIndex is clamped to the last page, so a stale index left after a relayout with fewer
        // pages still draws a page.
        val currentPage = pages[Math.min(this.pageIndex, pages.size - 1)]
        if (currentPage is Page.TextPage) {
            if (bookmarkMode) {
                val host = this.host
                if (host != null) {
                    // In bookmarkMode the host must be a FeedBackClickHandler whose target is a
                    // BookPageView2; its unlock panel supplies the canvas, paints, layouts and
                    // drawables for this path.
                    val panelView = ((host as FeedBackClickHandler).target as BookPageView2).unlockPanel
                    if (panelView != null) {
                        val currentTitle = title
                        val currentContent = content
                        val canvas = panelView.canvas
                        canvas.setBitmap(bitmap)

                        mPageBackgroundDrawable.draw(canvas)

                        val config = layout.config
                        //画上time
                        val contentLeft = config.paddingLeft().toFloat()
                        val contentTop =
                            config.infoMargin() + config.paddingTop().toFloat()
                        val time = System.currentTimeMillis()
                        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = time
                        val timeStr = dateFormat.format(calendar.time)
                        layout.drawText(canvas, timeStr, contentLeft, contentTop)

                        val statusHeight = layout.paintHolder.infoHeight()
                        var startY = contentTop
                        // The battery indicator is 20 units wide; its top and bottom are each
                        // inset by ty, so its height is infoHeight minus (infoHeight - dpToPx(8)),
                        // which is always dpToPx(8) whatever the info height.
                        val indicatorWidth =
                            DimensionUtils.dpToPx(20f).toFloat()
                        val lineMaxBottom =
                            (config.infoMargin() + config.paddingTop()).toFloat()
                        val lineHeight =
                            (statusHeight - DimensionUtils.dpToPx(8f).toFloat())
                        val ty = lineHeight / 2f
                        layout.paintHolder.infoPaint.getTextBounds(
                            timeStr, 0, timeStr.length,
                            panelView.bounds
                        )
                        // The indicator starts 4 units after the right edge of the measured clock
                        // text.
                        val start =
                            contentLeft.toInt() + (panelView.bounds.right - panelView.bounds.left) + DimensionUtils.dpToPx(
                                4f
                            ).toInt()
                        panelView.metrics.setBounds(
                            start, (lineMaxBottom + ty).toInt(), (start + indicatorWidth).toInt(),
                            (lineMaxBottom + statusHeight - ty).toInt()
                        )
                        panelView.metrics.draw(canvas)
                        startY += config.titleMargin()

                        //画上标题
                        canvas.save()
                        val isDiscount = panelView.discountBold
                        val indentTextWidth =
                            60.dp.toFloat()
                        // Without discountBold the title is lifted to 60.dp above the vertical
                        // middle of the page, and the body below starts exactly at the middle;
                        // with it the title follows the status line plus titleMargin.
                        startY =
                            if (isDiscount) startY else layout.pageHeight / 2f - indentTextWidth
                        canvas.translate(contentLeft, startY)
                        val panelTextPaint = panelView.textPaint
                        panelTextPaint.textSize = DimensionUtils.spToPx(22f)
                        panelTextPaint.color =
                            if (layout.config.isNightMode()) layout.config.textColor() else Color.parseColor(
                                "#FF22162E"
                            )
                        panelTextPaint.isFakeBoldText = true
                        val titleLayout = panelView.buildLayout(layout, currentTitle, true)
                        // Gives the top of the body text: the page middle, or the title's bottom
                        // plus 20 units when discountBold is set.
                        val titleLayoutHeight: Float =
                            if (!isDiscount) layout.pageHeight / 2f else (startY + titleLayout.height + DimensionUtils.dpToPx(
                                20f
                            ).toFloat())
                        titleLayout.draw(canvas)
                        canvas.restore()

                        // 画正文
                        panelTextPaint.textSize = DimensionUtils.spToPx(15f)
                        panelTextPaint.isFakeBoldText = false
                        // With discountBold the body keeps the title colour, and buildLayout gets
                        // false as its third argument instead of true.
                        if (!isDiscount) panelTextPaint.color =
                            if (layout.config.isNightMode()) layout.config.textColor() else Color.parseColor("#FF999999")
                        canvas.save()
                        canvas.translate(contentLeft, titleLayoutHeight)
                        val contentLayout =
                            panelView.buildLayout(layout, currentContent, !isDiscount)
                        val contentBottom = titleLayoutHeight + contentLayout.height
                        contentLayout.draw(canvas)
                        canvas.restore()
                        // The unlock drawable fills the page width from 30.dp below the bottom of
                        // the body text down to the page bottom.
                        panelView.unlockDrawable?.let {
                            it.setBounds(
                                0,
                                (30.dp + contentBottom.toInt()),
                                layout.pageWidth.toInt(),
                                layout.pageHeight.toInt()
                            )
                            it.draw(canvas)
                        }
                    }
                }
            } else {
                drawTextPage(
                    mBookmarkDrawable,
                    commentDrawable,
                    mPageBackgroundDrawable,
                    bitmap,
                    Math.min(this.pageIndex, pages.size - 1),
                    layout
                )
            }
        } else if (currentPage is Page.EmptyPage) {
            // An EmptyPage gets no drawing; the bitmap is handed straight to the callback.
            callback?.onBitmapReady(bitmap)
        }
    }

    /**
     * Draws text page index onto bitmap in this order: background, bookmarks, clock and battery,
     * then the title and body in translated content space, then the separator, footer title, page
     * number and end drawable in page coordinates.
     */
    fun drawTextPage(
        mBookmarkDrawable: BookmarkDrawable, commentDrawable: Drawable, mBackgroundDrawable: Drawable,
        bitmap: Bitmap, index: Int, layout: PageLayout,
    ) {
        if (index >= pages.size) {
            this.seekToPosition(this.position.toLong())
        }
        val canvas = this.canvas
        canvas.setBitmap(bitmap)

        // 绘制背景，bitmap代表的是具体的一个Page，所以这里只要把背景直接绘制出来即可
        mBackgroundDrawable.draw(canvas)

        // 本章节的内容开始的left、top
        val contentLeft = layout.config.paddingLeft().toFloat()
        val contentTop =
            layout.config.infoMargin() + layout.config.paddingTop().toFloat()

        val currentPage = pages[index] as Page.TextPage
        // In endBookMode bookmarks are skipped and selectedLines is left unchanged.
        if (!endBookMode) {
            // 判断是否包含某一行被选中的行
            this.selectedLines.clear()
            for (line in this.bookmarkPositions) {
                // On the last page min returns the same page, and the index == pages.size - 1 test
                // accepts any bookmark at or after its start.
                val nextPage = pages[Math.min(index + 1, pages.size - 1)] as Page.TextPage
                // A bookmark belongs to this page when it equals the page start or lies before the
                // next page's start. Example: pages starting at 0 and 800, bookmark 500 matches
                // the first page and 800 the second.
                if (line == currentPage.startPosition || (line > currentPage.startPosition && (line < nextPage.startPosition || index == pages.size - 1))) {
                    if (currentPage.lines.isNotEmpty()) {
                        mBookmarkDrawable.draw(canvas)
                        this.selectedLines.add(line)
                    }
                }
            }
        }
        // This local shadows the contentHeight field: a bare contentHeight below means this y
        // offset of the body, and this.contentHeight means the line height.
        val contentHeight =
            (layout.paintHolder.infoHeight() + layout.config.infoMargin() + contentTop)
        val indicatorSize = DimensionUtils.dpToPx(20f).toFloat()
        val lineMaxBottom = (layout.config.infoMargin() + layout.config.paddingTop()).toFloat()
        val lineHeight = (layout.paintHolder.infoHeight() - DimensionUtils.dpToPx(8f).toFloat())
        val ty = lineHeight / 2f
        //================ 画上当前的时间 start  ======================
        //画上time
        val time = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val timeStr = dateFormat.format(calendar.time)
        layout.drawText(canvas, timeStr, contentLeft, contentTop)
        // 绘制电池
        val leftX = contentLeft.toInt()
        layout.paintHolder.infoPaint.getTextBounds(
            timeStr,
            0, timeStr.length, this.timeBounds
        )
        val start =
            leftX + (timeBounds.right - timeBounds.left) + DimensionUtils.dpToPx(4f).toInt()
        this.indicatorDrawable.setBounds(
            start,
            (lineMaxBottom + ty).toInt(),
            (start + indicatorSize).toInt(),
            (lineMaxBottom + layout.paintHolder.infoHeight() - ty).toInt()
        )

        this.indicatorDrawable.draw(canvas)

        // 真实的内容即从这个地方开始绘制，也就是在paddingTop + titleMargin的地方开始绘制
        canvas.save()
        // contentTop already holds infoMargin + paddingTop, so the body origin sits below the
        // status line with infoMargin added a second time; line.top values are relative to this
        // origin.
        canvas.translate(
            contentLeft,
            (layout.paintHolder.infoHeight() + layout.config.infoMargin() + contentTop)
        )

        // The title is drawn only on the chapter's first text page, and never on an end page.
        val end = currentPage.indexInChapter == 0 && !endPage
        // 绘制title
        if (end) {
            // Title lines start titleMargin below the body origin and advance by titleLineSpacing.
            var startY = layout.config.titleMargin().toFloat() // 正式的文本画在title之下
            val lineSpace = layout.paintHolder.titleLineSpacing()

            for (line in this.titleLines) {
                layout.drawTitleLine(canvas, this.title, line, 0f, startY)
                startY += lineSpace
            }
        }

        val endPageFlag = endPage

        // The end-of-book image is drawn centred vertically across the content width, and the
        // method returns here, so no footer, page number or end drawable is drawn.
        if (endBookMode) {
            val endWidth = layout.pageWidth - layout.config.paddingRight() - layout.config.paddingLeft()
            val endHeight = endBookDrawable.intrinsicHeight

            endBookDrawable.setBounds(
                layout.config.paddingLeft(),
                (layout.pageHeight / 2f - endHeight / 2).toInt(),
                endWidth.toInt() + layout.config.paddingLeft(),
                endHeight + (layout.pageHeight / 2f - endHeight / 2).toInt(),
            )
            endBookDrawable.draw(canvas)
            return
        } else {
            // 绘制正文内容
            for (line in currentPage.lines) {
                if (!endPageFlag) {
                    // A badge is drawn only on the last line of a paragraph, and only when its
                    // count is above zero.
                    if (this.showComments && line.isParagraphEnd) {
                        val comment = this.commentCounts[line.paragraphIndex + 1]
                        if (comment != null) {
                            if (comment > 0) {
                                // 绘制评论图标
                                var rect = this.commentRects[line.paragraphIndex]
                                if (rect == null) {
                                    val margin = 4.dp
                                    val indentTextWidth = DimensionUtils.dpToPx(17f).toFloat()
                                    val indentTextHeight = DimensionUtils.dpToPx(15f) + margin * 2
                                    // The badge starts just right of the line's own width, pulled
                                    // back by the margin, so it sits after the paragraph's last
                                    // word.
                                    val left = (DimensionUtils.dpToPx(1f) + line.width - margin).toInt()
                                    // Centres the badge on the line. Example: with a line height
                                    // of 60 and a badge 40 tall, top is line.top + 10.
                                    val top = ((this.contentHeight - indentTextHeight) / 2 + line.top).toInt()
                                    rect = Rect(
                                        left,
                                        top,
                                        (left + (indentTextWidth + margin * 2)).toInt(),
                                        (top + indentTextHeight).toInt()
                                    )

                                    this.commentRects[line.paragraphIndex] = rect
                                    commentDrawable.bounds = rect
                                    (commentDrawable as BookmarkIconDrawable).count = comment
                                    commentDrawable.invalidateSelf()
                                    commentDrawable.draw(canvas)
                                } else {
                                    commentDrawable.bounds = rect
                                    (commentDrawable as BookmarkIconDrawable).count = comment
                                    commentDrawable.invalidateSelf()
                                    commentDrawable.draw(canvas)
                                }
                            }
                        }
                    }
                    // 高亮选中的段落
                    if (line.paragraphIndex == this.highlightedLine) {
                        // Inner lines of the paragraph are highlighted across the full content
                        // width; the last line only up to its own width.
                        val right = if (!line.isParagraphEnd) this.contentWidth else (0f + line.width)
                        val bottom = this.contentHeight
                        selectedParagraphDrawable.value.setBounds(
                            0, line.top.toInt(), (0f + right).toInt(), (line.top + bottom).toInt()
                        )
                        selectedParagraphDrawable.value.draw(canvas)
                    }
                    layout.drawLine(canvas, getContentText(), line, layout.config.textStyle())
                } else if (currentPage.indexInChapter == 0) {
                    when (line.paragraphIndex) {
                        1 -> {
                            endLinePaint.value.color =
                                if (layout.config.isNightMode()) layout.config.secondaryColor() else endLineColor.value
                            // The separator is drawn 8.dp below the top of its line.
                            val startY = line.top + 8.dp
                            canvas.drawLine(
                                0f, startY,
                                (layout.pageWidth - layout.config.paddingLeft() - layout.config.paddingRight()),
                                startY + 1.dp,
                                endLinePaint.value
                            )
                        }
                        3 -> {
                            endBookNamePaint.value.textSize = layout.config.textSize().toFloat()
                            endBookNamePaint.value.color =
                                if (layout.config.isNightMode()) layout.config.textColor() else endBookNameColor.value
                            // The baseline sits |ascent| below the line top, so the glyphs' tops
                            // align with line.top.
                            val baselineY = abs(endBookNamePaint.value.ascent()) + line.top
                            var startW = 0f
                            // Each segment is drawn from its own range of the content text and
                            // advances x by the segment's width.
                            for (it in line.segments) {
                                canvas.drawText(
                                    getContentText(),
                                    it.start,
                                    it.start + it.length,
                                    startW,
                                    baselineY,
                                    endBookNamePaint.value
                                )
                                startW += it.width
                            }
                        }
                        else -> {
                            layout.drawLine(
                                canvas, getContentText(), line, layout.config.textStyle()
                            )
                        }
                    }
                } else {
                    layout.drawLine(canvas, getContentText(), line, layout.config.textStyle())
                }
            }
        }
        canvas.restore()

        // Free height below the last line of this page; it decides whether the separator and
        // endDrawable fit.
        val dottedY = currentPage.remainingHeight.toFloat()
        // 绘制最后一页的分隔线
        if (endPageFlag && index == pages.size - 1) {
            if (dottedY >= dottedLineDrawable.intrinsicHeight || currentPage.lines.isEmpty()) {
                dottedLineDrawable.paint.color = layout.config.textColor()
                dottedLineDrawable.invalidateSelf()
                val lineWidth =
                    layout.pageWidth - layout.config.paddingRight() - layout.config.paddingLeft()
                val lineHeight = dottedLineDrawable.intrinsicHeight
                val top =
                    if (currentPage.lines.isEmpty()) layout.paintHolder.infoHeight() * 2 + contentHeight
                    else layout.pageHeight - (layout.config.paddingBottom() + layout.paintHolder.infoHeight() + (pages.last() as Page.TextPage).remainingHeight)
                dottedLineDrawable.setBounds(
                    layout.config.paddingLeft(),
                    top.toInt(),
                    lineWidth.toInt() + layout.config.paddingLeft(),
                    lineHeight + top.toInt(),
                )
                dottedLineDrawable.draw(canvas)
            }
        }

        // 底部的标题
        val pageY =
            (layout.pageHeight - layout.config.paddingBottom() - layout.paintHolder.infoHeight()).toFloat()
        layout.drawText(canvas, this.title, contentLeft, pageY)

        // 右下角的页码 %Page / %PageCount
        val pageNumber = if (this.reversePageNumber) {
            index.toString() + "/" + (this.pageCount - 1)
        } else {
            (index + 1).toString() + "/" + this.pageCount
        }
        layout.paintHolder.infoPaint.getTextBounds(pageNumber, 0, pageNumber.length, pageBounds)
        // The measured width places the page number flush with the right padding.
        layout.drawText(
            canvas, pageNumber, layout.pageWidth - layout.config.paddingRight() - pageBounds.width(), pageY
        )

        if (this.endDrawable != null) {
            // 只有在最后一页的情况下，才会有endDrawable
            if (index == pages.size - 1 && dottedY >= this.endDrawable!!.intrinsicHeight) {
                val drawableWidth = layout.pageWidth - layout.config.paddingRight() - layout.config.paddingLeft()
                val drawableHeight = this.endDrawable!!.intrinsicHeight
                val lineTop =
                    (layout.pageHeight - (layout.config.paddingBottom() + layout.paintHolder.infoHeight() + (pages.last() as Page.TextPage).remainingHeight)).toInt()
                this.endDrawable!!.setBounds(
                    layout.config.paddingLeft(),
                    lineTop,
                    layout.config.paddingLeft() + drawableWidth.toInt(),
                    drawableHeight + lineTop
                )
                this.endDrawable!!.draw(canvas)
            }
        }
    }

    /**
     * 某一章中的页面数
     */
    val pageCount: Int get() {
        // Counts every page, including a leading EmptyPage and any extra page added for the
        // separator.
        return this.pages.size
    }


    /**
     * Index of the line of [page] that the content-space [y] falls on, or a negative value when
     * it falls on none. The lines are ordered by top, so they are binary-searched.
     */
    fun getClickLineIndex(page: Page.TextPage, y: Float): Int =
        page.lines.binarySearch(comparison = ClickLineIndexLambda(y, this))

    val pageIndexOffset: Int get() {
        // 1 when the current page is the EmptyPage, otherwise 0.
        return if (pages[pageIndex] is Page.TextPage) 0 else 1
    }

    fun getContentText(): String {
        // Blank content, for example only whitespace, is replaced by a fixed message so layout and
        // drawing always have text.
        if (this.content.isBlank()) {
            return "Content is empty, please report the error to us."
        }
        return this.content
    }

    fun hasNextPage(): Boolean {
        // True while pageIndex is below the last index; page indexes start at 0.
        return pages.size - 1 > pageIndex // 界面是从0开始的
    }

    fun hasPrevPage(): Boolean {
        return pageIndex > 0
    }

    /**
     * Copies the current text page's startPosition into position; on an EmptyPage position keeps
     * its old value.
     */
    fun updatePosition() {
        val page = pages[this.pageIndex]
        if (page is Page.EmptyPage) return
        if (page is Page.TextPage) {
            this.position = page.startPosition
        }
    }

    /**
     * Out-of-range indexes are ignored, leaving pageIndex and position unchanged.
     */
    fun selectPage(index: Int) {
        if (index >= 0 && index < pages.size) {
            this.pageIndex = index
            this.updatePosition()
        }
    }

    /**
     * Stores the requested position (-1 stays -1) and sets pageIndex to the page holding that
     * character.
     */
    fun seekToPosition(position: Long) {
        val targetPosition = if (position == -1L) this.textLength else position
        this.position = position.toInt()
        // Walks the pages in order: an exact start match wins; the first page that starts past the
        // target selects the page before it; otherwise the last page is used. Example: starts 0,
        // 500, 1000 at indexes 1 to 3 and target 700 give pageIndex 2; target -1 with a length of
        // 1200 gives 3.
        pages.forEachIndexed { index, page ->
            if (page is Page.TextPage) {
                if (page.startPosition == targetPosition.toInt()) {
                    pageIndex = index
                    return
                } else if (page.startPosition > targetPosition.toInt()) {
                    pageIndex = index - 1
                    return
                }
                // 如果直到最后都没有找到任何合适的值（有可能是传递了最大值）则以最后一页为准
                if (index == pages.size - 1) {
                    pageIndex = index
                    return
                }
            }
        }
    }

    fun setBatteryLevel(percent: Int, layout: PageLayout) {
        // 更新电池电量
        indicatorDrawable.percent = Math.max(Math.max(0, percent), Math.min(100, percent))
        indicatorDrawable.invalidateSelf()
        indicatorDrawable.paint.color = layout.config.secondaryColor()
        indicatorDrawable.invalidateSelf()
    }


    /**
     * Receives the bitmap when renderPage has nothing to draw for an EmptyPage.
     */
    interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    /**
     * Has no members; renderPage casts host to FeedBackClickHandler to reach its target view.
     */
    interface Host
}
