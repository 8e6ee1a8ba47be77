/*
 * Error callback that asks StaticHelpers.errorCode for the throwable's code and, only when that
 * code is -3, emits (specifyBookId, false) on chapterLockSubject.
 */
package app.framework.common.ui.reader_group

import androidx.core.splashscreen.StaticHelpers

class AddToBookshelfErrorHandler(
    private val model: BookReaderViewModel,
    private val specifyBookId: Int
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        val code = StaticHelpers.errorCode(it, "it", it)
        if (code == -3) {
            model.chapterLockSubject.onNext(Pair(specifyBookId, false))
        }
    }
}
