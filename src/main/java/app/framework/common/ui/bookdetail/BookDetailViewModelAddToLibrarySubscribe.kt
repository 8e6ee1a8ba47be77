package app.framework.common.ui.bookdetail

import app.framework.common.asClientError

/**
 * False is emitted only when the code of the resolved error is -3. Every other error emits nothing.
 */
class BookDetailViewModelAddToLibrarySubscribe(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        if (p1.asClientError().code == -3) model.addToLibrarySubject.onNext(false)
    }
}
