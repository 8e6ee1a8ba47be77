package app.framework.common.ui.reader

import androidx.core.view.doOnLayout
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ChapterReadyEvent

/** ReaderFragment's calls on its page view, over BookPageView2's own members. */

/**
 * Lays the chapter out and shows it at event.position; a chapter only prepared ahead (browse
 * false) becomes the next chapter, or the previous one when reading backward. The item's index is
 * the chapter id, which the view hands back to the reader's event listener. The book's first
 * chapter opens on the cover page once the view has the book's cover item.
 */
fun BookPageView2.setChapter(event: ChapterReadyEvent) {
    // Pages are laid out on the view's size: before its first layout the chapter waits for it.
    if (layout.pageWidth <= 0f) {
        doOnLayout { setChapter(event) }
        return
    }
    val page = event.page
    val item = ChapterItem(
        event.chapterId, page.title, page.content,
        reversePageNumber = event.chapter?.index == 0 && coverItem != null,
        endBookMode = false,
        language = 0,
        endPage = event.chapter == null
    )
    item.layoutContent(layout)
    item.layoutPages(layout)
    if (event.browse) {
        // Turning back past a chapter's first page opens the previous chapter at its last page.
        val last = (item.pages.lastOrNull() as? model.Page.TextPage)?.startPosition?.toLong()
        openChapter(item, null, if (event.direction < 0 && event.position < 0 && last != null) last else event.position.toLong())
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

/**
 * The unlock panel's chapter buy runs action, its bulk unlock request runs bulkUnlock, its
 * auto-unlock switch runs autoUnlock with the switch's state; its other events need nothing.
 */
fun BookPageView2.setOnUnlockChapterClickListener(action: () -> Unit, autoUnlock: (Boolean) -> Unit = {}, bulkUnlock: () -> Unit = action) {
    setOnUnlockChapterClickListener(object : BookPageView2.OnUnlockChapterListener {
        override fun onAutoBuyToggled(amount: Int, autoUnlock: Boolean) = autoUnlock(autoUnlock)

        override fun onBuyChapter(amount: Int) = action()

        override fun onBuyAll() {}

        override fun onUnlockRequest(amount: Int) = bulkUnlock()

        override fun onUnlockDismiss() {}
    })
}

/** No bookmark can be set without a chapter or on the built end page. */
val ChapterItem?.bookmarkDisabled: Boolean
    get() = this == null || endPage

/** The bookmarked character offsets of the chapter, none without a chapter. */
val ChapterItem?.bookmarks: List<Int>
    get() = this?.bookmarkPositions ?: emptyList()
