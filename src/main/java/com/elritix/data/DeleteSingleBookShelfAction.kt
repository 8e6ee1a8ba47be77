package com.elritix.data

import com.elritix.data.database.bookShelfDao
import com.elritix.data.database.syncBookShelf

internal class DeleteSingleBookShelfAction(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        // The removal is recorded through syncBookShelf before the row is deleted. Both steps use
        // the same user id and bookId.
        repository.source.database.syncBookShelf(
            repository.source.getUserId(),
            bookId,
            1
        )
        repository.source.database.db.shelf.bookShelfDao()
            .deleteBook(repository.source.getUserId(), bookId)
    }
}
