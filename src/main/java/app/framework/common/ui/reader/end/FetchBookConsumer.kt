/*
 * Pushes each fetched book into the view model's book subject, serving as an Rx success callback.
 */
package app.framework.common.ui.reader.end

import app.reader.model.Book

internal class FetchBookConsumer(private val viewModel: EndViewModel) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        viewModel.bookSubject.onNext(book)
    }
}
