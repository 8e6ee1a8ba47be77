/*
 * Presents a chapter as a single unlock page instead of paged text. prepareLines fills buf with
 * paragraphs split from the content. paginate then hands buf and the title to a TextLayout and
 * keeps the first built page, so prepareLines must run first. buildPage wraps that page with the
 * book's unlock price details, and no neighbouring pages are ever offered.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterPageSource
import com.welvano.app.model.PageItem
import model.BookInfo
import app.reader.model.ChapterAccess
import model.ChapterInfo
import page.PageLayout
import textlayout.PlainTextSplitter
import textlayout.TextLayout
import unlock.UnlockExtra
import unlock.UnlockInfo
import java.util.ArrayList

class ReaderPage(
    @JvmField val index: Int,
    @JvmField val startOffset: Int?,
    @JvmField val endOffset: Int?,
    @JvmField val chapterInfo: ChapterInfo?,
    @JvmField val chapterAccess: ChapterAccess,
    @JvmField val bookInfo: BookInfo,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val pageStyle: Int
) : ChapterPageSource() {
    // 段落列表
    @JvmField
    val buf = ArrayList<Any>()

    // 标题段落列表
    @JvmField
    val titleLines = ArrayList<Any>()

    override fun getStartOffset(): Int? {
        return startOffset
    }

    override fun getEndOffset(): Int? {
        return endOffset
    }

    override fun getIndex(): Int {
        return index
    }

    override fun paginate(layout: TextLayout) {
        val metric = layout.config
        // Blank content, whether empty or whitespace only, is replaced by a fixed notice so there
        // is always text to measure.
        val text = if (content.isBlank()) {
            "Content is empty, please report the error to us."
        } else {
            content
        }
        val lines = layout.measureLines(text, buf, metric.contentWidth())

        // The title is measured on its own, and its line count goes to buildPages along with the
        // body lines.
        val titleLines = layout.measureTitle(null, title)
        this.titleLines.clear()
        this.titleLines.addAll(titleLines)
        val pages = layout.buildPages(titleLines.size, lines)
        // Only the first page is kept. If no page was built, firstPage keeps its earlier value,
        // which starts as null.
        if (pages.isNotEmpty()) {
            firstPage = pages[0]
        }
    }

    @JvmField
    var firstPage : PageLayout?= null

    override fun prepareLines(layout: TextLayout, supportHyphen: Boolean) {
        // Uses the same blank-content fallback as paginate and stores the result in pageText for
        // the split below.
        pageText = if (content.isBlank()) {
            "Content is empty, please report the error to us."
        } else {
            content
        }
        buf.clear()
        // Style 0x11 uses the plain splitter. Other styles pick a language tag for the
        // supportHyphen-aware splitter, with an empty tag for unmapped styles.
        if (pageStyle == 0x11) {
            buf.addAll(PlainTextSplitter.splitParagraphs(pageText))
        } else {
            val language = when (pageStyle) {
                0x7 -> "en"
                0x9 -> "es"
                0x19 -> "fr"
                else -> ""
            }
            buf.addAll(TextLayout.splitParagraphs(pageText, language, supportHyphen))
        }
    }

    /**
     * The index is ignored, so every request returns a freshly built copy of the one unlock page.
     */
    override fun buildPageAt(index: Int): PageItem? {
        return buildPage()
    }

    override fun buildPage(): PageItem {
        // Falls back to a blank layout when paginate has not produced a page.
        val pageLayout = firstPage ?: PageLayout.Blank(0)
        val pageItem = PageItem(PageItem.PageStyle.UNLOCK, index, pageLayout, 0, 1, title, content, titleLines, "1/1")
        pageItem.extra = UnlockExtra(bookInfo).apply {
            unlockInfo = UnlockInfo(
                chapterAccess.price,
                chapterInfo?.coins ?: 0,
                chapterInfo?.bonus ?: 0,
                chapterAccess.originalPrice,
                chapterAccess.discountPrice,
                chapterAccess.status
            )
        }
        return pageItem
    }

    /**
     * Returns null in both directions, so this source never pages backward or forward.
     */
    override fun getPreviousPage(index: Int): PageItem? {
        return null
    }

    override fun getNextPage(index: Int): PageItem? {
        return null
    }

    @JvmField
    var pageText: String = ""
}
