/*
 * Converts every fetched book to an entity and inserts the batch, passing the same true flag that
 * the library and bookshelf steps use.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.BookModel
import com.elritix.data.database.insertBooks
internal class RecommendRepositoryInitReadLogJob4(
    private val repository: RecommendRepository
) : Function1<List<BookModel>, Unit> {

    override fun invoke(it: List<BookModel>) {
        repository.sources.database.insertBooks(it.map { DataHelpers.toBookEntity(it) }, true)
    }
}
