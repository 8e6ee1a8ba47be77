/*
 * Fetches one book over the network on subscription, with no cache, and emits it as a Book.
 */
package com.elritix.data

import app.reader.model.Book
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import mapper.toBook

/** Fetches the book's information from the network. */
class BookInfoCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : SingleOnSubscribe<Book> {
    override fun subscribe(emitter: SingleEmitter<Book>) {
        try {
            // blockingGet waits on the subscribing thread; a failed request throws here.
            emitter.onSuccess(repository.sources.network.api.fetchBookInfo(bookId).blockingGet().toBook())
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}
