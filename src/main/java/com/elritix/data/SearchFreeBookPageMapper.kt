package com.elritix.data

import androidx.activity.n
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook

internal object SearchFreeBookPageMapper : (PaginationModel<SearchBookModel>) -> PaginatedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>) =
        page.n { page.data.map { book -> book.toSearchBook() } }
}
