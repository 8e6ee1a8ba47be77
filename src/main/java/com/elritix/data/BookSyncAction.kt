package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import io.reactivex.functions.Action

/** Fetches the book and stores it, marking it updated when its latest chapter changed. */
class BookSyncAction(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Action {
    override fun run() {
        val sources = repository.sources
        val model = sources.network.api.fetchBookInfo(bookId).blockingGet()
        sources.database.saveShelfBooks(listOf(DataHelpers.toBookEntity(model)), true)
    }
}
