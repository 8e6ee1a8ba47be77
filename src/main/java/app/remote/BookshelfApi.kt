package app.remote

import io.reactivex.Single
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2
import app.reader.model.MessageResult

interface BookshelfApi {
    fun getShelfBooks(shelfId: Int): q_2<*>
    fun getBookInfo(bookId: Int): Single<MessageResult>
    fun getShelfList(): j_2<*>
    fun searchBooks(keyword: String): j_2<*>
    fun removeBooks(shelfId: Int): j_2<*>
    fun addBooks(books: List<*>): j_2<*>
    /**
     * bookId is nullable here, unlike every other id in this interface.
     */
    fun deleteBook(bookId: Int?): j_2<*>
    fun clearShelf(): j_2<*>
}
