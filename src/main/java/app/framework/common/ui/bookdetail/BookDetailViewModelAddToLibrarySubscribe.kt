package app.framework.common.ui.bookdetail

/**
 * False is emitted only when the code from b_2.i is -3. Every other error emits nothing.
 */
class BookDetailViewModelAddToLibrarySubscribe(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        if (androidx.core.splashscreen.b_2.i(p1, "it", p1) == -3) model.addToLibrarySubject.onNext(false)
    }
}
