/*
 * Converts a list of network book models into domain search books, one per element, keeping the
 * input order.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.SearchBook

internal object AuthorOtherBookMapper : (List<SearchBookModel>) -> List<SearchBook> {

    override fun invoke(books: List<SearchBookModel>): List<SearchBook> {
        return books.map { it.toSearchBook() }
    }
}
