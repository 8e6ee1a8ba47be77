/*
 * Pushes a fetched list of book topics into the view model's bookTopicsSubject, where it replaces
 * the replayed value.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.BookTopic

class BookDetailViewModelGetBookDetailBookTopic1(private val model: BookDetailViewModel) : (List<BookTopic>) -> Unit {
    override fun invoke(list:  List<BookTopic>) {
        model.bookTopicsSubject.onNext(list)
    }
}
