package com.elritix.data

import com.elritix.data.database.bookShelfDao
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import app.reader.model.Book

internal class AddToDefaultLibrarySync(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : (Book) -> Completable {

    override fun invoke(it: Book): Completable {
        val user = repository.source.getUserId()
        // Only positive user ids reach the server. An id of 0 or below completes immediately and
        // sends nothing.
        if (user > 0) {
            // Both order values are the user's current maximum plus one, so a maximum of 7 is sent
            // as 8.0. The id sent is the bookId given at construction, and the folder name comes
            // from the database lookup.
            return CompletableFromSingle(
                repository.source.network.api.fetchBookShelfSave(
                    bookId,
                    1,
                    0,
                    (repository.source.database.db.shelf.bookShelfDao().getMaxOrder(
                        repository.source.getUserId()
                    ) + 1).toFloat(),
                    (repository.source.database.db.shelf.bookShelfDao()
                        .getMaxOrderFile(repository.source.getUserId()) + 1).toFloat(),
                    repository.source.database.getFolderName(repository.source.getUserId())
                )
            )
        } else {
            return CompletableEmpty.INSTANCE
        }
    }
}
