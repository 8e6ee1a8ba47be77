package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.BookEntity
import com.elritix.data.network.model.BookModel

internal class GetBookToEntity(
    private val repository: BookShelfDataRepository
) : (BookModel) -> BookEntity {

    /**
     * Converts the network model and returns what the database insert hands back.
     */
    override fun invoke(it: BookModel): BookEntity {
        return repository.source.database.insertBook(DataHelpers.toBookEntity(it))
    }
}
