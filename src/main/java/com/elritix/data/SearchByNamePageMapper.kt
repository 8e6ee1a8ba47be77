/*
 * Maps a page of network book models to a PaginatedResult of search books: toPaginatedResult
 * builds the page, and the lambda converts each item with toSearchBook.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook

internal object SearchByNamePageMapper : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { book -> book.toSearchBook() } }
}
