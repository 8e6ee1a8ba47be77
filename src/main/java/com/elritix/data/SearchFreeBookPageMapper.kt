/*
 * Maps a network page of book models to a PaginatedResult of search books by passing it to
 * toPaginatedResult, with a lambda converting each page.data element through toSearchBook.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook

internal object SearchFreeBookPageMapper : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { book -> book.toSearchBook() } }
}
