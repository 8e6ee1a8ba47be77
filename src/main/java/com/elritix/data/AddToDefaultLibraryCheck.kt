/*
 * Gates adding a book to the default folder by counting the current user's books in the local
 * shelf. The book is passed downstream unchanged, or the stream fails instead.
 */
package com.elritix.data

import com.elritix.data.database.bookShelfDao
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import io.reactivex.SingleSource
import app.reader.model.Book

internal class AddToDefaultLibraryCheck(
    private val repository: BookShelfDataRepository
) : (Book) -> SingleSource<out Book> {

    override fun invoke(it: Book): SingleSource<out Book> {
        val c =
            repository.source.database.db.shelf.bookShelfDao()
                .countUserBooks(repository.source.getUserId()) ?: 0
        // A null count is treated as 0. Counts up to 99 let the book through, and 100 or more emit
        // a ResolvedErrorException with code -3.
        return if (c < 100) Single.just(it)
        else Single.error(
            ResolvedErrorException(
                -3,
                "ERROR_BOOKSHELF_FULL"
            )
        )
    }
}
