/*
 * Deferred item mapper: when invoked, it converts every search-book model in the page's data to a
 * SearchBook via toSearchBook, keeping order.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import app.reader.model.SearchBook

internal class RecommendRepositoryGetGenreList11(
    private val paginationModel: PaginationModel<SearchBookModel>
) : Function0<List<SearchBook>> {

    override fun invoke() = paginationModel.data.map { it.toSearchBook() }
}
