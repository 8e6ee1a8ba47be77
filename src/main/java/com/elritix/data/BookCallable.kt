package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Book
import com.elritix.data.network.model.BookModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import mapper.toBook

/**
 * Loads a book: kind 0 for reading (getBook), 1 for its detail page (getBookDetail). A book
 * fetched less than cacheDuration ago is answered from the cache unless [forceRefresh].
 */
class BookCallable(
    private val bookId: Int,
    private val kind: Int,
    private val repository: BookDataRepository,
    private val forceRefresh: Boolean,
) : SingleOnSubscribe<Book> {
    override fun subscribe(emitter: SingleEmitter<Book>) {
        val sources = repository.sources
        val cache = sources.cacheStore
        val adapter = cache.moshiProvider.moshi().adapter(BookModel::class.java)
        val key = "book:" + bookId
        val savedAt = cache.getLong("$key:time")
        val json = cache.getString(key)
        if (!forceRefresh && json.isNotBlank() && System.currentTimeMillis() - savedAt <= repository.cacheDuration) {
            adapter.fromJson(json)?.let {
                emitter.onSuccess(it.toBook())
                return
            }
        }
        try {
            val model = sources.network.api.fetchBookInfo(bookId).blockingGet()
            cache.putString(key, adapter.toJson(model))
            cache.putLong("$key:time", System.currentTimeMillis())
            // The detail page also refreshes the stored book row.
            if (kind == 1) sources.database.saveShelfBooks(listOf(DataHelpers.toBookEntity(model)), true)
            emitter.onSuccess(model.toBook())
        } catch (e: Throwable) {
            val cached = if (json.isBlank()) null else adapter.fromJson(json)
            if (cached != null) emitter.onSuccess(cached.toBook()) else emitter.tryOnError(e)
        }
    }
}
