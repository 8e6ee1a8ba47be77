/*
 * Models a chapter shown as one payment page: its text is split into lines, laid out, and each
 * page request returns the same one-page item carrying the payment data. init must run before
 * layout, because layout splits text using the contentLines that init fills. There are no
 * neighbouring pages, so before and after requests return null.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterItem
import com.welvano.app.model.PageItem
import layout.PageLayout
import layout.SentenceSplitter
import app.reader.model.ChapterAccess
import app.reader.model.ChapterBalance
import paging.Page
import reader.ReaderPaymentData

class WelvaNoPage(
    private val id: Int,
    private val firstOffset: Int?,
    private val lastOffset: Int?,
    private val balance: ChapterBalance?,
    private val access: ChapterAccess?,
    val title: String,
    val content: String,
    private val layoutModeDefault: Int
) : ChapterItem() {
    /**
     * Text that init actually splits: the content, or a fixed notice when the content is blank.
     */
    private var content2: String = ""
    var paymentData: ReaderPaymentData? = null
    var page: Page? = null
    val contentLines = arrayListOf<TextLine>()
    private val titleLines = arrayListOf<TextLine>()
    override fun pageId(): Int {
        return id
    }

    override fun getFirstOffset(): Int? {
        return firstOffset
    }

    override fun getLastOffset(): Int? {
        return lastOffset
    }

    override fun init(pageLayout: PageLayout, wordBreak: Boolean) {
        content2 = content.ifBlank {
            "Content is empty, please report the error to us."
        }
        contentLines.clear()
        // Mode 17 splits by sentences; other modes paginate with a language tag, for example mode
        // 9 passes "es", and unlisted modes pass an empty tag.
        if (layoutModeDefault == 17) {
            contentLines.addAll(SentenceSplitter.split(content2))
        } else {
            val lang = when (layoutModeDefault) {
                7 -> "en"
                9 -> "es"
                25 -> "fr"
                else -> ""
            }
            val paragraphs = PageLayout.paginate(content2, lang, wordBreak)
            contentLines.addAll(paragraphs)
        }
    }

    override fun layout(pageLayout: PageLayout) {
        // This uses the raw content with the same blank fallback as init, not content2.
        val paragraphs = pageLayout.splitText(
            text = content.ifBlank { "Content is empty, please report the error to us." },
            paragraphs = contentLines,
            style = pageLayout.config.textStyle()
        )
        val newTitles = pageLayout.splitTitle(null, title)
        titleLines.clear()
        titleLines.addAll(newTitles)
        val pages = pageLayout.buildPages(newTitles.size, paragraphs)

        // If no page is built, page keeps its earlier value, which starts as null, and page items
        // then fall back to an empty text page 0.
        if (pages.isNotEmpty()) {
            this.page = pages[0]
        }
    }

    /**
     * Always index 0 of max 1 with mark "1/1"; lines holds only the title lines, and the
     * paymentData current at call time is attached.
     */
    override fun getCurrentPageItem(): PageItem {
        return PageItem(
            style = PageItem.PageStyle.PAYMENT,
            chapter = id,
            page = page ?: Page.TextPage(0),
            index = 0,
            max = 1,
            title = title,
            text = content,
            lines = titleLines,
            mark = "1/1",
        ).also {
            it.paymentData = paymentData
        }
    }

    override fun getPageItemBefore(pageIndex: Int): PageItem? {
        return null
    }

    override fun getPageItemAfter(pageIndex: Int): PageItem? {
        return null
    }

    /**
     * pageIndex is ignored, so the result matches getCurrentPageItem.
     */
    override fun getPageItem(pageIndex: Int): PageItem {
        return PageItem(
            style = PageItem.PageStyle.PAYMENT,
            chapter = id,
            page = page ?: Page.TextPage(0),
            index = 0,
            max = 1,
            title = title,
            text = content,
            lines = titleLines,
            mark = "1/1",
        ).also {
            it.paymentData = paymentData
        }
    }
}
