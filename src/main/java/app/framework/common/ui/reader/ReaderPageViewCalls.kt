package app.framework.common.ui.reader

import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ChapterReadyEvent

/** ReaderFragment's calls on its page view, over BookPageView2's own members. */

/**
 * Lays the chapter out and shows it at event.position; a chapter only prepared ahead (browse
 * false) becomes the next chapter, or the previous one when reading backward. The item's index is
 * the chapter id, which the view hands back to the reader's event listener.
 */
fun BookPageView2.setChapter(event: ChapterReadyEvent) {
    val page = event.page
    val item = ChapterItem(
        event.chapterId, page.title, page.content,
        endBookMode = false,
        language = 0,
        endPage = event.chapter == null
    )
    item.layoutContent(layout)
    // Before the view is measured the pages wait for onSizeChanged, which lays the chapter out.
    if (layout.pageWidth > 0f) {
        item.layoutPages(layout)
    }
    if (event.browse) {
        openChapter(item, null, event.position.toLong())
    } else if (event.direction < 0) {
        previousChapter = item
    } else {
        nextChapter = item
    }
}

fun BookPageView2.setOnChapterEndDrawableClickListener(action: () -> Unit) {
    setOnChapterEndDrawableClickListener(object : BookPageView2.OnChapterEndClickListener {
        override fun onClick() = action()
    })
}

fun BookPageView2.setOnStartReadClickListener(action: () -> Unit) {
    setOnStartReadClickListener(object : BookPageView2.OnStartReadClickListener {
        override fun onClick() {
            action()
        }
    })
}

fun BookPageView2.setOnMenuAreaClick(action: () -> Unit) {
    setOnMenuAreaClick(object : BookPageView2.OnMenuAreaClickListener {
        override fun onClick() = action()
    })
}

/** The unlock panel's chapter buy and unlock requests run action; its other events need nothing. */
fun BookPageView2.setOnUnlockChapterClickListener(action: () -> Unit) {
    setOnUnlockChapterClickListener(object : BookPageView2.OnUnlockChapterListener {
        override fun onAutoBuyToggled(amount: Int, autoUnlock: Boolean) {}

        override fun onBuyChapter(amount: Int) = action()

        override fun onBuyAll() {}

        override fun onUnlockRequest(amount: Int) = action()

        override fun onUnlockDismiss() {}
    })
}

/** No bookmark can be set without a chapter or on the built end page. */
val ChapterItem?.bookmarkDisabled: Boolean
    get() = this == null || endPage

/** The bookmarked character offsets of the chapter, none without a chapter. */
val ChapterItem?.bookmarks: List<Int>
    get() = this?.bookmarkPositions ?: emptyList()
