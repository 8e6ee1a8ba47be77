/*
 * Paints one paginated reading page for a PageItem: the background, bookmark, header and footer
 * info, chapter headers, a body chosen by page style, paragraph-comment badges, chapter-end
 * decorations, an optional child ExtraView and an edge shadow. Size comes only from mViewWidth and
 * mViewHeight, which onMeasure forces as exact specs, and most setters redraw only once both are
 * positive. Paragraph selection and clicks are zero-based indices matched against each TextPage
 * line's paragraph. Text is read back from textContent using each line's start and word counts.
 * updatePageItem swaps the data, drops the current ExtraView and recomputes endPage and tag.
 */
package com.welvano.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.play.core.assetpacks.CommonUtils
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.RestrictedChapterDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.StartReadChapterBaseDrawable
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import fd.PageLayout
import hd.Page.TextPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import ma.ExtraViewFactory
import oa.PageRender
import oa.ShadowPageRender

/** 已分页页内容视图 */
@SuppressLint("ViewConstructor")
class PageView(
    private val pageLayout: PageLayout,
    context: Context, item: PageItem
) : FrameLayout(context) {

    companion object {
        /**
         * Shown in place of blank page text by textContent, so substring offsets taken from page
         * lines then index into this message instead.
         */
        private val NONE_TEXT_PAGE = "Content is empty, please report the error to us."
    }

    /** 当前页数据 */
    private var pageItem: PageItem = item
        set(value) {
            field = value
            // Cached badge rects are keyed by paragraph index and positioned from the old lines' y
            // and emptySize, so they must be dropped whenever the item changes or badges would
            // land at stale positions.
            paragraphCommentRects.clear()
        }
    /**
     * Read through pageItem on every access, so it follows updatePageItem and currentPageItem.
     */
    val pageType get() = pageItem.style

    /** 自定义绘制属性 */
    var render: PageRender = ShadowPageRender()

    /** 是否为章节最后一页 */
    var endPage = pageItem.style == PageItem.PageStyle.CONTENT && pageItem.index == pageItem.chapterSize - 1

    /**
     * 检测内容修改模式
     */
    var checkMode: Boolean = false
        set(value) {
            // The equality check avoids a redundant redraw; before the view is sized the value is
            // simply stored and picked up by the first draw.
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) invalidate()
            }
        }

    /**
     * 显示段评功能
     */
    var showParagraphComments: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) invalidate()
            }
        }

    /**
     * 段评底图选择是否已编辑
     */
    val paragraphEdited get() = false

    /**
     * 获取选中的段落索引，始于 1
     */
    val selectedParagraph get() = selectedParagraphIndex + 1

    /**
     * 当前选中段落绘制背景底图
     */
    var mSelectedParagraphDrawable: SelectedParagraphDrawable?
        get() = null
        set(value) {
            // No value is kept and the getter yields null; assigning a non-null drawable to a
            // sized view only schedules a redraw.
            if (value != null && mViewWidth > 0 && mViewHeight > 0) invalidate()
        }

    /**
     * Stores the drawable only when it differs, but always requests a redraw of a sized view and
     * asks the extra view to redraw with pageLayout, even when the same drawable is passed again.
     */
    fun updateCommentBackground(drawable: CommentBaseDrawable) {
        if (mCommentBgDrawable != drawable) {
            mCommentBgDrawable = drawable
        }
        if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        extraView?.onReDraw?.invoke(pageLayout)
    }

    /** 书签原图 */
    var mBookmarkDrawable: BookmarkDrawable? = null
        set(value) {
            // The bookmark icon is drawn only on CONTENT pages whose item is bookmarked, so
            // changing it elsewhere just costs a redraw.
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) invalidate()
            }
        }

    /** 当页书签位置，绘制时更新 */
    val currentBookmarkPosition = mutableSetOf<Int>()

    /** 段落评论展示位置 */
    private val paragraphCommentRects = mutableMapOf<Int, Rect>()

    /**
     * Proofread counts keyed by the integer form of the string keys given to setChapterProofread.
     */
    private val chapterProofreads = mutableMapOf<Int, Int>()

    /**
     * Replaces every entry; a key that is not a valid integer makes toInt throw
     * NumberFormatException, and because clear runs first the map is then left empty.
     */
    fun setChapterProofread(proofreads: Map<String, Int>) {
        chapterProofreads.clear()
        chapterProofreads.putAll(proofreads.map { it.key.toInt() to it.value })
    }

    /** end 页书名颜色原始画笔 */
    private val endBookNamePaint by lazy {
        // 16sp is converted with the system display metrics and truncated to whole pixels; onDraw
        // overwrites textSize and color before each use, so these are only starting values.
        // Negative skew slants the text and fill-and-stroke at width 1 thickens it.
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            textSkewX = -0.25f
            color = endBookNameColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
        }
    }
    /**
     * Fallback book-name color used when the config does not supply custom colors.
     */
    private val endBookNameColor by lazy { Color.GRAY }

    /** end 页分割线原始画笔 */
    private val endLinePaint by lazy {
        // Stroke paint for the chapter-end divider; its color is reset on every draw from the
        // config or endLineColor.
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = endLineColor
        }
    }
    private val endLineColor by lazy { Color.LTGRAY }

    /** 电池图标 */
    private val batteryDrawable by lazy {
        // Lazy, so the info color is read from the config once, at first access; later config
        // changes do not recolor it.
        BatteryDrawable().apply {
            paint.color = pageLayout.config.infoColor()
            invalidateSelf()
        }
    }
    /**
     * Drawn in place of the body on CONTENT pages while shield is true.
     */
    private val shieldDrawable by lazy { RestrictedChapterDrawable() }

    /** 阴影 */
    private val shadowColors = intArrayOf(0x4A000000, 0x19000000, 0)
    /**
     * Fades from the darkest shadowColors entry to transparent left to right; onDraw paints it in
     * a 30-pixel strip starting at mViewWidth.
     */
    private val shadowDrawable by lazy {
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0f, 5f)
        }
    }
    /**
     * ifBlank also treats whitespace-only text as empty, so such pages show NONE_TEXT_PAGE.
     */
    private val textContent
        get() = pageItem.text.ifBlank {
            NONE_TEXT_PAGE
        }

    // 计算得到的数值
    private val textWidth by lazy {
        // Lazy, so padding and width are captured once at first use and not recomputed if the
        // config later changes.
        pageLayout.width - pageLayout.config.paddingLeft() - pageLayout.config.paddingRight()
    }
    /**
     * Captured once like textWidth; used for hit tests, selection and badge centering.
     */
    private val lineHeight by lazy { pageLayout.paintHolder.lineHeight() }

    /** 段评索引 */
    private var selectedParagraphIndex = -1
    /**
     * Zero-based paragraph of the last tapped comment badge, -1 when none has been set.
     */
    private var clickedParagraphIndex = -1

    /**
     * Reused as the out-parameter of getTextBounds so each draw does not allocate new rects.
     */
    private val timeBounds = Rect()
    private val titleBounds = Rect()

    var mViewWidth: Int = 0
        set(value) {
            // requestLayout runs only once both sizes are positive, so onMeasure then reapplies
            // the exact size.
            field = value
            if (mViewWidth > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }
    var mViewHeight: Int = 0
        set(value) {
            field = value
            if (mViewWidth > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }

    /** 额外布局 */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            // A non-null factory on a sized view triggers a redraw, which is where onDraw creates
            // and attaches the ExtraView.
            field = value
            if (mViewWidth > 0 && mViewHeight > 0 && value != null) {
                invalidate()
            }
        }

    var shield: Boolean = false
        set(value) {
            if (field != value) {
                // When true, onDraw draws the restricted-chapter drawable and returns before the
                // body, badges, extra view and shadow.
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }
    var mCommentBgDrawable: CommentBaseDrawable? = null
        set(value) {
            // Shared by every paragraph badge; onDraw resets its bounds and number before each
            // badge.
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) invalidate()
            }
        }

    var extraViewDispatch = false
        set(value) {
            // Mirrored onto an existing extra view; one created later copies this flag in onDraw.
            if (field != value) {
                field = value
                extraView?.dispatch = value
            }
        }

    /**
     * Drawn by onDraw only on the last page of a chapter whose item is marked as chapter end.
     */
    var mStarReadDrawable: StartReadChapterBaseDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    var mChapterEndCommentListDrawable: ChapterEndCommentListDrawable?
        get() = null
        set(value) {
            // No value is kept and the getter yields null; a non-null assignment only redraws a
            // sized view.
            if (value != null && mViewWidth > 0 && mViewHeight > 0) invalidate()
        }

    var mChapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable?
        get() = null
        set(value) {
            // Same behavior as mChapterEndCommentListDrawable: nothing is stored, a non-null value
            // only redraws.
            if (value != null && mViewWidth > 0 && mViewHeight > 0) invalidate()
        }

    init {
        // 避免 [onDraw] 方法不被调用
        setWillNotDraw(false)
        // Tag text is chapter, a literal " + ", and index; chapter 12, index 3 gives "12 + 3".
        tag = "${pageItem.chapter} + ${pageItem.index}"
    }

    /** 获取段评点击位置，始于 1; set with the tapped paragraph's own index, which starts at 0 */
    var clickedCommentParagraphIndex: Int
        get() = clickedParagraphIndex + 1
        set(value) {
            // The raw value is stored as given, so setting 4 reads back as 5 through the getter.
            clickedParagraphIndex = value
        }

    /**
     * Casts the page to TextPage, throwing ClassCastException for other page types. Every line of
     * the clicked paragraph contributes the span from its start to start plus the summed word
     * counts; a line at 120 with words of counts 3, 4 and 5 yields substring(120, 132). Spans are
     * joined with no separator.
     */
    fun getTextOfParagraph(): String {
        val stb = StringBuilder()
        ((pageItem.page as TextPage).lines)
            .forEach {
                if (it.paragraph == clickedParagraphIndex) {
                    val end = it.start + it.words.sumOf { word ->
                        word.count
                    }
                    stb.append(textContent.substring(it.start, end))
                }
            }
        return stb.toString()
    }

    fun getSelectionText(): String {
        val stb = StringBuilder()
        // With no selection (-1) the lines are not scanned and an empty string is returned.
        if (selectedParagraphIndex >= 0) {
            ((pageItem.page as TextPage).lines)
                .forEach {
                    if (it.paragraph == selectedParagraphIndex) {
                        val end = it.start + it.words.sumOf { word ->
                            word.count
                        }
                        stb.append(textContent.substring(it.start, end))
                    }
                }
        }
        return stb.toString()
    }


    /** 选中点击所在段 */
    fun selectParagraphAt(x: Float, y: Float): Boolean {
        // x and y are compared directly with line.y and widths measured from 0, so they must share
        // the line coordinate space.
        val textPage = pageItem.page
        val line = if (textPage is TextPage && textPage.lines.isNotEmpty()) {
            val lines = textPage.lines
            // 二分查找 y 所在行
            var high = lines.size
            var low = 0
            while (high - low > 1) {
                val mid = (high + low) / 2
                if (lines[mid].y > y) {
                    high = mid
                } else {
                    low = mid
                }
            }
            val candidate = lines[low]
            // Lines with isPrintIndent accept taps only up to emptySize; other lines accept the
            // full text width, over one lineHeight from the line's top.
            if (RectF(
                    0f, candidate.y, if (candidate.isPrintIndent)
                        0 + candidate.emptySize
                    else
                        textWidth, lineHeight + candidate.y
                ).contains(x, y)
            ) {
                candidate
            } else
                null
        } else
            null
        // A miss leaves the previous selection untouched, so the return value reports whether any
        // paragraph is selected, not whether this tap hit one.
        line?.let {
            selectedParagraphIndex = line.paragraph
        }
        return selectedParagraphIndex >= 0
    }

    /**
     * The level is held by the drawable and shows the next time onDraw paints the footer of a
     * CONTENT page.
     */
    fun setBatteryLevel(l: Int) {
        batteryDrawable.percent = max(max(0, l), min(100, l))
        batteryDrawable.invalidateSelf()
    }

    /**
     * Created lazily by onDraw when the factory reports a nonzero height, and cleared only by
     * updatePageItem.
     */
    private var extraView: ExtraView? = null

    fun refreshExtraData(extraData: Any) {
        extraView.toString()
        // Does nothing while no extra view exists or it has no refresh callback.
        extraView?.refreshExtraData?.invoke(extraData)
    }

    var currentPageItem: PageItem
        get() = pageItem
        set(value) {
            // Goes through the pageItem setter, so comment rects are cleared, but unlike
            // updatePageItem it does not recompute endPage or tag, recycle the extra view, or
            // redraw.
            pageItem = value
        }

    fun updatePageItem(newItem: PageItem) {
        // The extra view is recycled, detached and dropped on every call, even when the same item
        // and version come back, so the next draw rebuilds it.
        extraView?.apply {
            onRecycle?.invoke()
            (this as? View)?.let { this@PageView.removeView(it) }
            extraView = null
        }
        // A new version of an equal item still counts as a change, so updated content at the same
        // position is redrawn.
        if (pageItem != newItem
            || pageItem.version != newItem.version
        ) {
            pageItem = newItem

            endPage = pageItem.style == PageItem.PageStyle.CONTENT
                    && pageItem.index == pageItem.chapterSize - 1

            tag = "${pageItem.chapter} + ${pageItem.index}"
            // An unsized view only keeps the new item; its first draw after sizing shows it.
            when {
                mViewWidth > 0 && mViewHeight > 0 -> invalidate()
            }
        }
    }

    /**
     * 非正文页预先绘制一次，以便创建额外布局
     */
    fun prepareExtraView() {
        // CONTENT pages never pre-draw here. Other styles with a positive extra height and no
        // extra view yet are drawn once into a bare Canvas, because the ExtraView is created and
        // attached inside onDraw.
        when (pageItem.style) {
            PageItem.PageStyle.CONTENT -> {}
            else -> {
                if (extraView == null && (extraViewFactory?.extraHeight(pageItem.style, mViewHeight) ?: 0f) > 0) {
                    draw(Canvas())
                }
            }
        }
    }

    /**
     * 通知额外布局回收资源，但不置空 [extraView]
     */
    fun recycleExtraView() {
        // Clearing the factory first makes later draws see an extra height of 0, so no new
        // ExtraView is built, while the current one stays attached.
        extraViewFactory = null
        extraView?.onRecycle?.invoke()
    }

    fun redrawIfSized() {
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
    }

    @SuppressLint("DrawAllocation", "ObsoleteSdkInt")
    override fun onDraw(
        canvas: Canvas?
    ) {
        super.onDraw(canvas)
        if (canvas == null) return

        // 背景
        val backgroundOf = pageLayout.config.backgroundDrawable(context)
        backgroundOf.setBounds(0, 0, mViewWidth, mViewHeight)
        backgroundOf.draw(canvas)

        // Emptied each draw and refilled only when the bookmark is drawn, so it reflects the last
        // frame.
        currentBookmarkPosition.clear()

        val textPage = pageItem.page
        val paintHolder = pageLayout.paintHolder
        /* ---- header，首行段落 ---- */
        when (textPage) {
            is TextPage -> {
                // 绘制书签，仅限正文
                if (pageItem.style == PageItem.PageStyle.CONTENT && pageItem.isBookmarked) {
                    mBookmarkDrawable?.apply {
                        val width = iconWidth()
                        val height = iconHeight()
                        // Anchored top-right: a 1080-wide view, 48-wide icon and 24 right margin
                        // give left 1008. The page's start offset is then recorded as a bookmarked
                        // position.
                        val left = this@PageView.mViewWidth - width - marginRight()
                        val top = marginTop()
                        setBounds(left, top, left + width, top + height)
                        drawIcon(canvas)
                        currentBookmarkPosition.add(textPage.start)
                    }
                }
                val headerY = pageLayout.config.marginTop().toFloat()
                val headerX = pageLayout.config.paddingLeft().toFloat()
                // The header baseline sits below the top margin plus the config's top inset.
                val startDrawY = headerY + pageLayout.config.topInset()
                when (pageItem.style) {
                    // Loading, error and login pages draw no title or chapter name.
                    PageItem.PageStyle.LOADING,
                    PageItem.PageStyle.ERROR,
                    PageItem.PageStyle.LOGIN -> {}
                    else -> {
                        // 书名
                        val startX = pageLayout.config.paddingLeft()
                        pageLayout.drawInfoText(
                            canvas, pageItem.title,
                            startX.toFloat(), startDrawY,
                        )
                        // 章节
                        (paintHolder.infoPaint as Paint).getTextBounds(
                            pageItem.chapterName,
                            0, pageItem.chapterName.length, titleBounds
                        )
                        // Right-aligns the chapter name: page width minus right padding, the
                        // CommonUtils.D(7) offset and the measured text width.
                        val chapterX = pageLayout.width - pageLayout.config.paddingRight() -
                                CommonUtils.D(7) - titleBounds.width()
                        pageLayout.drawInfoText(
                            canvas, pageItem.chapterName,
                            chapterX, startDrawY,
                        )
                    }
                }

                // 时间
                val wallClock = when (pageItem.style) {
                    // Only CONTENT pages draw the HH:mm clock; other styles yield an empty string,
                    // so the later bounds measurement is empty too.
                    PageItem.PageStyle.CONTENT -> {
                        val timeY = pageLayout.height - pageLayout.config.marginBottom() -
                                paintHolder.infoHeight()
                        val time = System.currentTimeMillis()
                        (SimpleDateFormat(
                            "HH:mm",
                            Locale.getDefault()
                        ).format(Date(time)) ?: "").also {
                            pageLayout.drawInfoText(
                                canvas, it,
                                headerX, timeY,
                            )
                        }
                    }
                    else -> ""
                }
                // 本地电量
                when (pageItem.style) {
                    // The battery follows the clock text: start is headerX plus the measured time
                    // width plus 4dp, and it shares the clock's baseline row.
                    PageItem.PageStyle.CONTENT -> {
                        // 左
                        val batteryHeight = paintHolder.infoHeight()
                        val batteryWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f,
                            Resources.getSystem().displayMetrics
                        )
                        val bY = pageLayout.height - pageLayout.config.marginBottom() -
                                paintHolder.infoHeight()
                        // Insets an 8dp-tall body inside the info row: infoHeight 40 and 8dp at
                        // density 3 (24px) give l = 8, so the battery spans bY+8 to bY+32 and is
                        // 20dp (60px) wide.
                        val l = ((batteryHeight - TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8f,
                            Resources.getSystem().displayMetrics
                        )) / 2)
                        (paintHolder.infoPaint as Paint).getTextBounds(wallClock, 0, wallClock.length, timeBounds)
                        var start = timeBounds.right - timeBounds.left
                        start += headerX.toInt()
                        start += TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()

                        batteryDrawable.setBounds(
                            start,
                            (bY + l).toInt(),
                            (start + batteryWidth).toInt(),
                            (bY + batteryHeight - l).toInt()
                        )
                        batteryDrawable.draw(canvas)
                    }
                    else -> {}
                }
                /* ---- body，正文 ---- */
                val bodyY = (paintHolder.infoHeight()
                        + pageLayout.config.marginTop()
                        + startDrawY
                        )
                val bodyX = pageLayout.config.paddingLeft().toFloat()

                // Everything until the style branches' restore calls is drawn relative to the body
                // origin.
                canvas.save()
                canvas.translate(bodyX, bodyY)
                /* ---- 章节首页标题 ---- */
                when (textPage.index) {
                    // Only the chapter's first page draws headers, one per entry, from titleTop
                    // down by titleLineSpace; chapter-end items skip them.
                    0 -> {
                        if (!pageItem.isEndChapter) {
                            var y = pageLayout.config.titleTop().toFloat()

                            val lineSpace = paintHolder.titleLineSpace()
                            pageItem.headers.forEach {
                                pageLayout.drawTitleLine(canvas, pageItem.title, it, 0f, y)
                                y += lineSpace
                            }
                        }
                    }
                }
            }
            else -> {}
        }

        /* ---- 按页面类型绘制正文 ---- */

        when (pageItem.style) {
            PageItem.PageStyle.CONTENT -> {
                pageItem.style.toString()
                if (textPage is TextPage) {
                    if (shield) {
                        shieldDrawable.apply {
                            // The shield spans the text width and is centred vertically by its
                            // intrinsic height: view height 2000 and height 600 give top 700.
                            val right = pageLayout.width - pageLayout.config.paddingRight() - pageLayout.config.paddingLeft()
                            val width = intrinsicHeight
                            val startX = pageLayout.config.paddingLeft()
                            val y = (pageLayout.height / 2 - width / 2).toInt()
                            setBounds(startX, y, right.toInt() + startX, y + width)
                            draw(canvas)
                        }
                        // Returning here skips the body text, comment badges, extra view and
                        // shadow for a shielded page.
                        return
                    }

                    // 正文
                    pageLayout.drawPage(canvas, textPage, pageLayout.config.bodyOffset())

                    textPage.lines.forEach {
                        if (!pageItem.isEndChapter) {
                            // 段评
                            if (showParagraphComments
                                && it.isPrintIndent && mCommentBgDrawable != null
                            ) {
                                // Comment counts are keyed by one-based paragraph numbers, hence
                                // the +1; only lines with isPrintIndent get a badge.
                                val commentCount = pageItem.comments[it.paragraph + 1]
                                if (commentCount != null) {
                                    // Each paragraph's rect is built once and cached; it starts
                                    // just before the line's emptySize and is centred within
                                    // lineHeight around the line's top.
                                    val last = paragraphCommentRects[it.paragraph] ?: run {
                                        val padding = CommonUtils.D(4)
                                        val iconWidth = CommonUtils.C(16f)
                                        val paddings = (padding * 2).toFloat()
                                        val rectHeight = CommonUtils.C(15f) + paddings
                                        val left = (CommonUtils.C(1f) + it.emptySize - padding).toInt()
                                        val top = ((lineHeight - rectHeight) / 2 + it.y).toInt()
                                        Rect(
                                            left,
                                            top,
                                            (left + (iconWidth + paddings)).toInt(),
                                            (top + rectHeight).toInt()
                                        ).also { rect ->
                                            paragraphCommentRects[it.paragraph] = rect
                                        }
                                    }

                                    // The one shared drawable is retargeted for each badge before
                                    // drawing, so its bounds and number always belong to the last
                                    // badge drawn.
                                    mCommentBgDrawable?.bounds = last
                                    mCommentBgDrawable?.number = commentCount
                                    mCommentBgDrawable?.invalidateSelf()
                                    mCommentBgDrawable?.draw(canvas)
                                }
                            }

                            // 选段
                            if (it.paragraph == selectedParagraphIndex) {
                                val right = if (it.isPrintIndent) {
                                    it.emptySize
                                } else
                                    textWidth
                                val bottom = it.y + lineHeight
                                val top = if (checkMode) {
                                    it.y - CommonUtils.C(2f)
                                } else
                                    it.y
                            }
                        } else if (textPage.index == 0) {
                            // On the first page of a chapter-end item, paragraph 1 gets a divider
                            // and paragraph 3 is redrawn as the book name; other paragraphs get
                            // nothing extra.
                            when (it.paragraph) {
                                1 -> {
                                    // end 页分割线
                                    endLinePaint.color = if (pageLayout.config.useCustomColors())
                                        pageLayout.config.infoColor()
                                    else
                                        endLineColor
                                    // The divider starts CommonUtils.D(8) below the line top and
                                    // ends CommonUtils.D(1) lower, spanning the text width.
                                    val lineY = it.y + CommonUtils.D(8)
                                    canvas.drawLine(
                                        0f, lineY,
                                        pageLayout.width - pageLayout.config.paddingLeft() - pageLayout.config.paddingRight(),
                                        lineY + CommonUtils.D(1),
                                        endLinePaint
                                    )
                                }
                                3 -> {
                                    // end 页书名
                                    endBookNamePaint.textSize = pageLayout.config.textSize()
                                    endBookNamePaint.color = if (pageLayout.config.useCustomColors())
                                        pageLayout.config.textColor()
                                    else
                                        endBookNameColor
                                    // Adding the absolute ascent to the line top puts glyph tops
                                    // on the line's y; each word is taken from textContent by
                                    // start and count and placed by advancing its measured width
                                    // from x 0.
                                    val baseLine = abs(endBookNamePaint.ascent()) + it.y
                                    var wordX = 0f
                                    it.words.forEach { word ->
                                        canvas.drawText(
                                            textContent, word.start, word.start + word.count,
                                            wordX, baseLine, endBookNamePaint
                                        )
                                        wordX += word.width
                                    }
                                }
                            }
                        }
                    }

                    canvas.restore()

                    if (endPage) {
                        canvas.save()
                        canvas.restore()
                        canvas.save()
                        canvas.restore()
                        canvas.save()
                        // Drawn in unshifted view coordinates, and only when the page has no lines
                        // or its content height reaches the drawable's intrinsic height.
                        mStarReadDrawable?.apply {
                            if (pageItem.isEndChapter) {
                                val drawableHeight = intrinsicHeight.toFloat()
                                val contentHeight = textPage.height
                                if (contentHeight >= drawableHeight
                                    || textPage.lines.isEmpty()
                                ) {
                                    paint.color = pageLayout.config.textColor()
                                    invalidateSelf()
                                    val width = pageLayout.width - pageLayout.config.paddingRight() -
                                            pageLayout.config.paddingLeft()
                                    val height = intrinsicHeight
                                    // Empty pages put it two info rows below the top; otherwise it
                                    // is bottom-anchored: height 2000, info 40, margin 30 and
                                    // content 700 give top 1230.
                                    val top = if (textPage.lines.isEmpty()) {
                                        paintHolder.infoHeight() * 2 + this@PageView.y + pageLayout.config.topInset()
                                    } else {
                                        pageLayout.height - (paintHolder.infoHeight() + pageLayout.config.marginBottom() + contentHeight)
                                    }
                                    setBounds(0, top.toInt(), width.toInt() + 0, height + top.toInt())

                                    draw(canvas)
                                }
                            }
                        }
                        canvas.restore()
                    }
                }
            }
            // These styles draw the paged body only, with no badges, selection or chapter-end
            // decorations.
            PageItem.PageStyle.LOGIN,
            PageItem.PageStyle.UNLOCK,
            PageItem.PageStyle.PAYMENT -> {
                // 正文
                if (textPage is TextPage) {
                    pageLayout.drawPage(canvas, textPage, pageLayout.config.bodyOffset())
                    canvas.restore()
                }
            }
            // 页面状态，重加载/错误
            PageItem.PageStyle.ERROR,
            PageItem.PageStyle.LOADING -> {
                // Loading and error pages draw nothing of their own here.
                if (textPage is TextPage) {
                    canvas.restore()
                }
            }
            else -> {}
        }
        /* ---- 额外布局 ---- */
        val extraHeight = extraViewFactory?.extraHeight(pageItem.style, mViewHeight) ?: 0f
        // A nonzero height from the factory creates the ExtraView once, copies the dispatch flag
        // and lets the factory fill it for this style and version.
        if (extraHeight != 0f) {
            if (extraView == null) {
                // 初始化额外布局
                ExtraView(context).also {
                    extraView = it
                    if (it.dispatch != extraViewDispatch) {
                        it.dispatch = extraViewDispatch
                    }
                    extraViewFactory?.init(pageItem.style, pageItem.version, it)
                }
            }
            // 附加布局
            (extraView as? View)?.also {
                // Attached once; it is sized to the view width and the truncated extra height
                // (320.7 becomes 320), and NO_GRAVITY places it at the top-left.
                if (indexOfChild(it) == -1) {
                    val params = it.layoutParams as? LayoutParams ?: LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        extraHeight.toInt()
                    )
                    params.width = mViewWidth
                    params.height = extraHeight.toInt()
                    params.gravity = Gravity.NO_GRAVITY
                    it.layoutParams = params
                    addView(it)
                    pageItem.style.toString()
                }
            }
        }
        // The shadow canvas is shifted to mViewWidth, so the 30-pixel strip lies just past the
        // view's right edge.
        when (render) {
            is ShadowPageRender -> {
                canvas.save()
                canvas.translate(mViewWidth.toFloat(), 0f)
                shadowDrawable.setBounds(0, 0, 30, mViewHeight)
                shadowDrawable.draw(canvas)
                canvas.restore()
            }
            else -> {}
        }
    }

    /**
     * Incoming specs are ignored; the view measures exactly mViewWidth by mViewHeight, which is 0
     * by 0 until both are set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
        )
    }
}
