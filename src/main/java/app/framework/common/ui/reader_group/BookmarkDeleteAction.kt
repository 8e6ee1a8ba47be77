/*
 * Looks up the id of the bookmark at a fixed adapter position and runs a BookReaderTask for it as
 * a subscription on the fragment's reader view model.
 */
package app.framework.common.ui.reader_group

class BookmarkDeleteAction(private val fragment: WelvaNoFragment, private val position: Int) :
    () -> Unit {
    override fun invoke() {
        val model = fragment.bookReaderViewModel
        // The id is read when the action is invoked, not when it is built, and the !! throws if
        // that bookmark has no id.
        val bookmarkId = fragment.mBookmarkAdapter.data[position].id!!
        val disposable = io.reactivex.internal.operators.completable.d_2(BookReaderTask(model, bookmarkId, 1))
            .g(rd.a_2.c)
            .subscribe()
        model.disposables.b(disposable)
    }
}
