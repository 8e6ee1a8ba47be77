/*
 * Converts one book's stored extension rows into domain extensions and always returns at least
 * one. An empty input yields a single default extension for the constructor's book id and the
 * repository's current user id. Any other input is converted row by row, in order.
 */
package com.elritix.data

import mapper.toDomain
import entity.BookExtensionEntity
import app.reader.model.BookExtension
import util.CollectionUtils

internal class BookExtension2Mapper(private val bookId: Int, private val repository: BookDataRepository) : (List<BookExtensionEntity>) -> List<BookExtension> {

    override fun invoke(list: List<BookExtensionEntity>): List<BookExtension> {
        return if (list.isEmpty()) {
            // Nothing stored for this book yet: hand back a blank extension
            CollectionUtils.singleList(
                    BookExtension(
                            bookId,
                            0,
                            0,
                            0,
                            "",
                            0L,
                            false,
                            false,
                            repository.sources.userId,
                            false,
                            "",
                            ""
                    )
            )
        } else {
            // Neither bookId nor the repository is read on this path, so each converted row keeps
            // whatever ids it already carries.
            list.map { it.toDomain() }
        }
    }
}
