/*
 * This turns the book page view's unlock events into work on the reader fragment. Toggling
 * auto-buy pushes the new setting to the view model and reloads the chapter. Buying and unlocking
 * both store the chapter as the fragment's target: buying then requests book info, and unlocking
 * starts the chapter download screen through loginLauncher. Getting coins opens a payment dialog
 * with dismiss and retry callbacks, and dismissing the unlock prompt opens login.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import group.deny.app.reader.BookPageView2

class InitPageViewListener(private val readerFragment: ReaderFragment) : BookPageView2.OnUnlockChapterListener {

    override fun onAutoBuyToggled(chapterIndex: Int, enabled: Boolean) {
        readerFragment.run {
            viewModel.autoSubscribeSubject.onNext(enabled)
            isPaused = enabled
            isPendingLoad = true
            setLoadingVisible(true)
            // This reloads chapterIndex from position 0, after the paused and pending flags and
            // the loading indicator are set.
            viewModel.loadCurrentChapter(0L, chapterIndex, true)
        }
    }

    override fun onBuyChapter(chapterIndex: Int) {
        readerFragment.run {
            targetChapterId = chapterIndex
            setLoadingVisible(true)
            // Only the target chapter is stored here; the single call made is the book info
            // request, with loading shown.
            viewModel.bookInfo()
        }
    }

    override fun onClickGetCoins() {
        readerFragment.run {
            PaymentDialogFragment.newInstance(
                bookId = bookId.toString(),
                resource = "reader",
            ).also {
                it.onDismissCallback = GetCoinsDismissCallback(this)
                it.onRetryCallback = GetCoinsRetryCallback(this)
            }.show(childFragmentManager, "PaymentDialogFragment")
            // requestAction runs as soon as show is called, not after the dialog closes.
            retainViewModel.requestAction()
        }
    }

    override fun onUnlockRequest(chapterIndex: Int) {
        readerFragment.run {
            // The loading indicator is hidden here, while the other handlers show it.
            setLoadingVisible(false)
            targetChapterId = chapterIndex
            val context: Context = requireContext()
            // Boxed on purpose: the chapter id is passed as a Serializable extra
            val beginChapterId: Int? = chapterIndex
            val bookName: String? = binding!!.readerBookName.text.toString()
            // The intent is built by hand with three extras and handed to loginLauncher instead of
            // being started directly.
            val intent = Intent(context, ChapterDownloadActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("begin_chapter_id", beginChapterId)
            intent.putExtra("book_name", bookName ?: "")
            loginLauncher.a(intent)
        }
    }

    override fun onUnlockDismiss() {
        // Dismissing the unlock prompt only opens login.
        readerFragment.openLogin()
    }
}
