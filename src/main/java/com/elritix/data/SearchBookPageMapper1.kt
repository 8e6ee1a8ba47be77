/*
 * Turns one page of network book models into a PaginatedResult of search books, using three
 * objects with identical bodies. Each one hands the raw page to
 * ToastAndModelHelpers.toPaginatedResult with a lambda that maps page.data, element by element and
 * in order, through toSearchBook. That helper decides how the page's other fields are carried into
 * the result.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook

internal object SearchBookPageMapper1 : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { book -> book.toSearchBook() } }
}

internal object SearchBookPageMapper2 : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { book -> book.toSearchBook() } }
}

internal object SearchBookPageMapper3 : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        ToastAndModelHelpers.toPaginatedResult(page) { page.data.map { book -> book.toSearchBook() } }
}
