/*
 * Forwards each received Book to the comment view model's stateSubject.
 */
package app.framework.common.ui.comment

import app.reader.model.Book

internal class BookObserver(
    private val viewModel: CommentViewModel
) : Function1<Book, Unit> {
    override fun invoke(it: Book) {
        viewModel.stateSubject.onNext(it)
    }
}
