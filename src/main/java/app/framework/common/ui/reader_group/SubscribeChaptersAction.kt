/*
 * Routes a subscribe request. A free request either subscribes the whole book or subscribes a
 * count of chapters; a paid request opens the payment dialog.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment

internal class SubscribeChaptersAction(private val fragment: WelvaNoFragment) :
    (Int, Boolean, Boolean, Int) -> Unit {
    override fun invoke(
        chapterNum: Int,
        isFree: Boolean,
        autoSubscribe: Boolean,
        subscribeFrom: Int
    ) {
        if (isFree) {
            // Source 4 records the current chapter as the target, shows the panel, then subscribes
            // the whole book.
            if (subscribeFrom == 4) {
                fragment.targetChapterId = fragment.bookReaderViewModel.currentChapter().id
                fragment.setPanelVisible(true)
                fragment.bookReaderViewModel.subscribeBook()
            } else {
                // Publishes the auto-subscribe choice and copies it into the fragment before
                // subscribing chapterNum chapters.
                fragment.bookReaderViewModel
                    .requestAutoSubscribeSubject.onNext(autoSubscribe)
                fragment.autoUnlockChecked = autoSubscribe
                fragment.bookReaderViewModel.subscribeChapters(chapterNum)
            }
        } else {
            PaymentDialogFragment.newInstance(bookId = fragment.bookId.toString(), fromType = "reader")
                .show(fragment.childFragmentManager, "PaymentDialogFragment")
        }
    }
}
