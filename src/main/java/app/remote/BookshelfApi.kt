/*
 * Declares bookshelf calls; getBookInfo returns a typed Single of MessageResult, getShelfBooks a
 * star-projected FlowableMap, and the rest star-projected SingleMap values.
 */
package app.remote

import io.reactivex.Single
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
import app.reader.model.MessageResult

interface BookshelfApi {
    fun getShelfBooks(shelfId: Int): FlowableMap<*, *>
    fun getBookInfo(bookId: Int): Single<MessageResult>
    fun getShelfList(): SingleMap<*, *>
    fun searchBooks(keyword: String): SingleMap<*, *>
    fun removeBooks(shelfId: Int): SingleMap<*, *>
    /**
     * books is a star-projected list, so its element type is not checked at compile time.
     */
    fun addBooks(books: List<*>): SingleMap<*, *>
    fun deleteBook(bookId: Int?): SingleMap<*, *>
    fun clearShelf(): SingleMap<*, *>
}
