package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import data.ResultSource
import app.reader.model.Book

internal class AddToLibraryCheck(
    private val repository: BookShelfDataRepository
) : (Book) -> ResultSource<out Book> {

    /**
     * Same 100-book limit as the default check: 99 passes, 100 fails with code -3; a null count
     * reads as 0.
     */
    override fun invoke(it: Book): ResultSource<out Book> {
        val c =
            repository.source.database.db.shelf.bookShelfDao()
                .getBookCount(repository.source.getUserId()) ?: 0
        return if (c < 100) Single.success(it) else Single.error(
            ResolvedErrorException(
                -3,
                "ERROR_BOOKSHELF_FULL"
            )
        )
    }
}
