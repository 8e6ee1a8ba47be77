package app.framework.common.ui.reader

import androidx.core.view.doOnLayout
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import com.elritix.data.network.model.ChapterDetailNewModel
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ChapterReadyEvent
import group.deny.app.reader.DiscountTextLayout

/** ReaderFragment's calls on its page view, over BookPageView2's own members. */

/**
 * Lays the chapter out and shows it at event.position; a chapter only prepared ahead (browse
 * false) becomes the next chapter, or the previous one when reading backward. The item's index is
 * the chapter id, which the view hands back to the reader's event listener. The book's first
 * chapter opens on the cover page once the view has the book's cover item. A locked chapter opens
 * with its unlock panel (unlockPanel); prepared ahead, it is left for the turn to open.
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
        bookmarkMode = page.locked,
        endPage = event.chapter == null
    )
    item.layoutContent(layout)
    item.layoutPages(layout)
    if (event.browse) {
        // Turning back past a chapter's first page opens the previous chapter at its last page.
        val last = (item.pages.lastOrNull() as? model.Page.TextPage)?.startPosition?.toLong()
        openChapter(item, if (page.locked) unlockPanel(page.info) else null, if (event.direction < 0 && event.position < 0 && last != null) last else event.position.toLong())
    } else if (page.locked) {
        return
    } else if (event.direction < 0) {
        previousChapter = item
    } else {
        nextChapter = item
    }
}

/**
 * The unlock panel of a locked chapter from its reply: the price, the coins (balance) and vouchers
 * (gift balance), no gems, and whether one is signed in.
 */
private fun BookPageView2.unlockPanel(info: ChapterDetailNewModel?): DiscountTextLayout {
    val price = info?.detail?.price ?: 0
    val balance = info?.balance
    val signedIn = RepositoryProvider.getUserId() != 0
    return DiscountTextLayout(
        price, 1f, "", price, 0, price, 0,
        balance?.balance ?: 0, balance?.giftBalance ?: 0, signedIn, 0, 0
    ).apply {
        unlockDrawable = ChapterUnlockDrawable(
            context, layout, discountSize, discountText, discountLeft, discountTop, discountRight,
            discountBottom, discountGap, discountLines, discountBold, discountWidth, discountHeight
        )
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
 * The unlock panel's book buy runs action; its chapter unlock runs autoUnlock with the state of
 * the auto-unlock check above it; its bulk unlock runs bulkUnlock and its get coins getCoins.
 */
fun BookPageView2.setOnUnlockChapterClickListener(action: () -> Unit, autoUnlock: (Boolean) -> Unit = {}, getCoins: () -> Unit = {}, bulkUnlock: () -> Unit = action) {
    setOnUnlockChapterClickListener(object : BookPageView2.OnUnlockChapterListener {
        override fun onAutoBuyToggled(amount: Int, autoUnlock: Boolean) = autoUnlock(autoUnlock)

        override fun onBuyChapter(amount: Int) = action()

        override fun onBuyAll() = getCoins()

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
