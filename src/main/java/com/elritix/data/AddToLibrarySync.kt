package com.elritix.data

import com.elritix.data.database.bookShelfDao
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import app.reader.model.Book

internal class AddToLibrarySync(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val folderName: String
) : (Book) -> Completable {

    override fun invoke(it: Book): Completable {
        if (repository.source.getUserId() > 0) {
            // Order and file order are each the user's current maximum plus one, so 12 becomes
            // 13.0. The folderName passed at construction is sent as is.
            return CompletableFromSingle(
                repository.source.network.api.fetchBookShelfSave(
                    bookId,
                    1,
                    0,
                    (repository.source.database.db.shelf.bookShelfDao().getMaxOrder(
                        repository.source.getUserId()
                    ) + 1).toFloat(),
                    (repository.source.database.db.shelf.bookShelfDao()
                        .getMaxOrderFile(repository.source.getUserId()) + 1).toFloat()
                    ,folderName
                )
            )
        } else {
            return CompletableEmpty.INSTANCE
        }
    }
}
