package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import data.ResultSource
import app.reader.model.Book

internal class AddToDefaultLibraryCheck(
    private val repository: BookShelfDataRepository
) : (Book) -> ResultSource<out Book> {

    /**
     * Passes the book on only while this user's shelf holds fewer than 100 books; a null count
     * counts as 0.
     */
    override fun invoke(it: Book): ResultSource<out Book> {
        val c =
            repository.source.database.db.shelf.bookShelfDao()
                .getBookCount(repository.source.getUserId()) ?: 0
        return if (c < 100) Single.success(it)
        else Single.error(
            ResolvedErrorException(
                -3,
                "ERROR_BOOKSHELF_FULL"
            )
        )
    }
}
