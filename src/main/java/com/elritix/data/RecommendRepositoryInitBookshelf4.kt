/*
 * Stores fetched books and places them on the current user's bookshelf. They are inserted as
 * entities, then converted again into a new list that BookShelfAddTask receives inside a database
 * transaction.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.BookModel
import com.elritix.data.database.BookShelfAddTask
import com.elritix.data.database.db
import com.elritix.data.database.insertBooks
import com.elritix.data.database.store
internal class RecommendRepositoryInitBookshelf4(
    private val repository: RecommendRepository
) : Function1<List<BookModel>, Unit> {

    override fun invoke(it: List<BookModel>) {
        repository.sources.database.insertBooks(it.map { DataHelpers.toBookEntity(it) }, true)
        val database = repository.sources.database
        // The entities are rebuilt here rather than reused from the insert call above.
        val books = it.mapTo(ArrayList()) { DataHelpers.toBookEntity(it) }
        val userId = repository.sources.getUserId()
        database.store.db.runInTransaction(BookShelfAddTask(database, userId, books))
    }
}
