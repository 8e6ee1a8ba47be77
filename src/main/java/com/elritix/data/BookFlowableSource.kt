package com.elritix.data

import app.reader.model.BookAndExtension
import io.reactivex.Flowable
import mapper.toDomain
import org.reactivestreams.Publisher
import java.util.concurrent.Callable

/** Observes the book with the current user's reading state of it, the user read at subscription. */
class BookFlowableSource(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Publisher<BookAndExtension>> {
    override fun call(): Publisher<BookAndExtension> {
        val sources = repository.sources
        val rows: Flowable<entity.BookLibraryEntity> = sources.database.holder.database.historyDao().observeBook(sources.userId, bookId)
        return rows.map { it.toDomain() }
    }
}
