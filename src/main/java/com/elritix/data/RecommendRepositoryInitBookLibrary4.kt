/*
 * Stores fetched books and adds them to the current user's library. The books are first inserted
 * as entities, and then their ids are passed to AddBooksToLibraryTask, which runs inside a
 * database transaction.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.BookModel
import com.elritix.data.database.AddBooksToLibraryTask
import com.elritix.data.database.db
import com.elritix.data.database.insertBooks
import com.elritix.data.database.store
internal class RecommendRepositoryInitBookLibrary4(
    private val repository: RecommendRepository
) : Function1<List<BookModel>, Unit> {

    override fun invoke(it: List<BookModel>) {
        // This insert happens outside the transaction used for the library step.
        repository.sources.database.insertBooks(it.map { DataHelpers.toBookEntity(it) }, true)
        val database = repository.sources.database
        val ids = it.map { it.id }
        val userId = repository.sources.getUserId()
        database.store.db.runInTransaction(AddBooksToLibraryTask(database, userId, ids))
    }
}
